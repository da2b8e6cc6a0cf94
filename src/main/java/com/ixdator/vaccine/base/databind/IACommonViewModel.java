/*
 * Shared message channel for screens. Posting to these LiveData fields asks the observing activity
 * or fragment to toast, show a dialog, route to a page, finish with a result or set a title image.
 * The fields are final, so observers attached once keep receiving values.
 */
package com.ixdator.vaccine.base.databind;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixdator.vaccine.base.model.ActivityFinishMessage;
import com.ixdator.vaccine.base.model.DialogMessage;
import com.ixdator.vaccine.base.model.PageRouteMessage;

public class IACommonViewModel extends ViewModel {
    public final MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    public final MutableLiveData<DialogMessage> dialogMessageLiveData = new MutableLiveData<>();
    public final MutableLiveData<PageRouteMessage> pageRouteLiveData = new MutableLiveData<>();
    public final MutableLiveData<ActivityFinishMessage> pageFinishLiveData = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> titleBitmapLiveData = new MutableLiveData<>();
}
