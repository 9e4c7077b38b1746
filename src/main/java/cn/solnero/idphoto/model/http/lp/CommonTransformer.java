/*
 * Applies the common threading to a Flowable. When TimeStampUtil.invalid() returns false, it first
 * fetches the server time from LogAndPayApi and saves it before subscribing to the original
 * stream. Work runs on the io scheduler and results arrive on the Android main thread.
 */
package cn.solnero.idphoto.model.http.lp;

import android.util.Log;

import cn.solnero.idphoto.model.http.lp.bean.TimeStamp;
import cn.solnero.idphoto.model.http.lp.utils.TimeStampUtil;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 通用rx处理
 *
 */
public class CommonTransformer<T> implements FlowableTransformer<T, T> {

    /**
     * Built once per transformer instance from the RetrofitManager of LoginAndPayRepository.
     */
    private final LogAndPayApi logAndPayApi = LoginAndPayRepository.getInstance().getRetrofitManager().create(LogAndPayApi.class);

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        if (TimeStampUtil.invalid()){
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            Log.e("yl", "获取时间戳");
            // The upstream is subscribed only after the timestamp reply, so the saved time is in
            // place for ParamsInterceptor. An unsuccessful reply still continues to the upstream,
            // while a network error ends the stream without running it.
            return logAndPayApi
                    .getTimeStamp()
                    .flatMap(new Function<TimeStamp, Publisher<T>>() {
                        @Override
                        public Publisher<T> apply(TimeStamp timeStamp) throws Exception {
                            if (timeStamp.isSuccess()) {
                                Log.e("yl", "获取时间戳success");
                                TimeStampUtil.save(timeStamp.getUtctime());
                            }else {
                                Log.e("yl", "获取时间戳fail");
                            }
                            return upstream;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }
}
