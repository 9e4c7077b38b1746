/*
 * One map step between the two thread switches checks each envelope. Failures and results
 * therefore both reach subscribers on the main thread.
 */
package com.bravotra.loginandpay.network;

import com.bravotra.loginandpay.model.entity.BaseResp;
import com.bravotra.loginandpay.network.exceptions.ApiException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Runs the request on io, delivers on the main thread and turns a non-success envelope into an
 * ApiException carrying its code and message.
 */
public class CommonTransformer<T extends BaseResp> implements FlowableTransformer<T, T> {

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // subscribeOn moves the request and the map check below onto the io scheduler.
        return upstream.subscribeOn(Schedulers.io())
                .map(new Function<T, T>() {
                    @Override
                    public T apply(T resp) {
                        if (!resp.isSuccess()) {
                            // Prefers msg and falls back to message only when msg is null.
                            String msg = resp.getMsg() != null ? resp.getMsg() : resp.getMessage();
                            // Throwing inside map ends the stream with onError, which observeOn
                            // then delivers on the main thread.
                            throw new ApiException(resp.getCode(), msg);
                        }
                        return resp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
