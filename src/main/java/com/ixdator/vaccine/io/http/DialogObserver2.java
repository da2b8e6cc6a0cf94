/*
 * Narrows DialogObserver so that subclasses only see successful bodies, through onNext0, and
 * inherit all the dialog handling.
 */
package com.ixdator.vaccine.io.http;

import android.app.Dialog;

import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.utils.ToastUtil;

public abstract class DialogObserver2<T extends HttpResult> extends DialogObserver<T> {

    public DialogObserver2() {
        this(null);
    }

    public DialogObserver2(Dialog loadingDialog) {
        super(loadingDialog);
    }

    @Override public void onStart() {
        show();
    }

    @Override public final void onNext(T body, boolean success) {
        // Decides on body.isSuccessful() and ignores the 200-code flag. Failures just toast the
        // server's message.
        if (body.isSuccessful()) {
            onNext0(body);
        } else {
            ToastUtil.show(body.getMessage());
        }
    }

    public abstract void onNext0(T body);

}
