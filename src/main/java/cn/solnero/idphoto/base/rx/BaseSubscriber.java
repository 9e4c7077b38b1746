/*
 * Abstract disposable Reactive Streams subscriber that adds success and failure callbacks for
 * subclasses.
 */
package cn.solnero.idphoto.base.rx;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class BaseSubscriber<T> extends ResourceSubscriber<T> {

    abstract protected void onSuccess(T response);

    abstract protected void onFailed(Throwable e);
}
