/*
 * Adapts a Flowable subscription into onSuccess and onFailed callbacks, and shows a short toast
 * for three common network errors. The Context is held weakly so the subscriber does not keep a
 * closed screen alive. When the context has been collected, the toast is skipped but onFailed
 * still runs.
 */
package cn.solnero.idphoto.base.rx;

import android.content.Context;
import android.widget.Toast;

import cn.solnero.idphoto.R;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class H_Subscriber<T> extends BaseSubscriber<T> {

    private WeakReference<Context> weakReference;

    public H_Subscriber(Context context) {
        weakReference = new WeakReference<>(context);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        // A null item goes to onFailed with a fixed message instead of reaching onSuccess.
        if (t != null) {
            onSuccess(t);
        } else {
            onFailed(new Throwable("result is empty!"));
        }
    }

    @Override
    public void onError(Throwable t) {
        Context context = weakReference.get();
        if (context != null) {

            // Only socket timeout, connect timeout and unknown host get a toast; any other error
            // just has its stack trace printed.
            if (t instanceof SocketTimeoutException) {
                Toast.makeText(context, context.getString(R.string.exception_socket_timeout), Toast.LENGTH_SHORT).show();
            } else if (t instanceof ConnectTimeoutException) {
                Toast.makeText(context, context.getString(R.string.exception_connect_timeout), Toast.LENGTH_SHORT).show();
            } else if (t instanceof UnknownHostException) {
                Toast.makeText(context, context.getString(R.string.exception_unknown_host), Toast.LENGTH_SHORT).show();
            } else {
                t.printStackTrace();
            }
        }

        // Runs for every error, whether or not the context still exists.
        onFailed(t);
    }

    /**
     * Does nothing by default; subclasses override it to react to failures.
     */
    @Override
    protected void onFailed(Throwable e) {

    }
}
