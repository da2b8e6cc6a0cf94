/*
 * A text view whose visibility follows its text: setTextRes shows it for non-empty text and hides
 * it for null or empty text, and onDes empties and hides it.
 */
package com.ixdator.vaccine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 异常状态标签：有内容时显示，内容为空时隐藏
 */
public class UnusualTextView extends AppCompatTextView {

    public UnusualTextView(Context context) {
        super(context);
    }

    public UnusualTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextRes(String text) {
        setText(text);
        // INVISIBLE rather than GONE, so the label keeps its layout space and the views around it
        // do not shift.
        setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
    }

    /**
     * 页面销毁时清空并隐藏
     */
    public void onDes() {
        setText("");
        setVisibility(INVISIBLE);
    }
}
