package com.obdevo.app;

import rx.Subscriber;

/**
 * Hands a request's result to {@link #_onNext} and its failure, by message, to {@link #_onError}.
 */
public abstract class RxSubscribe<T> extends Subscriber<T> {

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is passed on, and it can be null.
        _onError(e.getMessage());
    }

    /**
     * Nothing to do here; every result has already arrived through onNext.
     */
    @Override
    public void onCompleted() {
    }
}
