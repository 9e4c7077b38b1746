/*
 * Keeps an offset in seconds between the server's UTC time and the device clock, so getServiceTime
 * can report server time without a network call. init fetches the server time once and registers a
 * receiver on the application. When the local clock changes, the receiver marks the offset stale
 * and refetches; when a connectivity broadcast arrives while the offset is still stale, it
 * retries. A successful fetch stores the new offset and clears the flag, while a failure leaves
 * the flag set for the next connectivity event.
 */
package com.bravotra.loginandpay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravotra.loginandpay.core.LoginEntry;
import com.bravotra.loginandpay.model.entity.TimeStamp;
import com.bravotra.loginandpay.model.repository.LoginRepository;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.reactivex.functions.Consumer;

public class TimeStampUtil {
    /**
     * Server seconds minus device seconds. It stays zero until the first successful fetch, so
     * getServiceTime falls back to plain device time.
     */
    private static Long mDeviationTime = 0L;
    private static final LoginRepository repository = LoginRepository.getInstance();
    private static boolean needRefresh = true;
    private static final BroadcastReceiver mTimeUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null)
                return;
            String action = intent.getAction();
            if (action == null || action.isEmpty()) {
                return;
            }
            if (action.equals(Intent.ACTION_TIME_CHANGED)) {
                //本地时间被更改
                needRefresh = true;
                refreshTime();
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // Any active network counts as connected. Requiring needRefresh avoids a request
                // on every connectivity change once the offset is current.
                if (info != null && needRefresh) {
                    //网络已连接，并且本地时间设置，在“待刷新状态”
                    refreshTime();
                }
            }
        }
    };

    public static void init() {
        refreshTime();
        registerUpdateTimeReceiver();
    }

    private static void registerUpdateTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        LoginEntry.getInstance().getApplication().registerReceiver(mTimeUpdateReceiver, filter);
    }

    public static void refreshTime() {
        // Each call issues a new request and keeps no subscription. Overlapping calls can each
        // save an offset, and the one that finishes last wins.
        repository.getTimeStamp()
                .subscribe(new Consumer<TimeStamp>() {
                    @Override
                    public void accept(TimeStamp timeStamp) throws Exception {
                        TimeStampUtil.save(timeStamp.getUtctime());
                        needRefresh = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //不刷新状态，网络连接时重试
                    }
                });
    }

    private static void save(Long serviceTime) {
        // Example: a server time of 1000 s with the device at 990 s gives an offset of 10, so
        // getServiceTime later adds 10 to the device seconds.
        mDeviationTime = serviceTime - (System.currentTimeMillis() / 1000);
    }

    /**
     * The result has whole-second resolution, because milliseconds are truncated before the offset
     * is added.
     */
    public static long getServiceTime() {
        return System.currentTimeMillis() / 1000 + mDeviationTime;
    }
}
