/*
 * Mirrors an EditText's text into a data-binding ObservableField. Once it is added as a
 * TextWatcher, each edit ends in afterTextChanged, which stores the new string; set notifies bound
 * observers when the value changes.
 */
package com.ixdator.vaccine.widget;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

/**
 * 跟随输入框内容的 ObservableField：作为 TextWatcher 加到 EditText 上，输入后 get() 即为当前文本
 */
public class TextWatcherObservable extends ObservableField<String> implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        set(s.toString());
    }
}
