/*
 * Base RxJava Observer that keeps the upstream Disposable so cancel can dispose it, and gives
 * subclasses an onStart hook.
 */
package com.ixdator.vaccine.io.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class SimpleObserver<T> implements Observer<T> {

    private Disposable upstream;

    @Override public final void onSubscribe(Disposable d) {
        // Only the first subscription is accepted, so onStart runs at most once, after upstream is
        // stored.
        if (EndConsumerHelper.validate(upstream, d, getClass())) {
            upstream = d;
            onStart();
        }
    }

    public void onStart() {
    }

    public final void cancel() {
        Disposable dis = upstream;
        upstream = DisposableHelper.DISPOSED;
        dis.dispose();
    }



}
