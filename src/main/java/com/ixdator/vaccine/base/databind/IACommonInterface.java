/*
 * Hooks a screen exposes for receiving a fragment callback, showing dialog messages and setting a
 * title image.
 */
package com.ixdator.vaccine.base.databind;

import android.graphics.Bitmap;

import com.ixdator.vaccine.base.model.DialogMessage;

public interface IACommonInterface {
    void setFragmentCallback(IAFragmentCallback callback);

    void showDialog(DialogMessage message);

    void setTitleImage(Bitmap bitmap);
}
