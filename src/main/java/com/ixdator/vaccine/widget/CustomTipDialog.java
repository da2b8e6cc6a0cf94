/*
 * Fills the dialog_custom_tip layout. initViewAfterOnCreate looks up the title, content, two
 * buttons and the divider, and the setters then write text, visibility and click listeners onto
 * those views.
 */
package com.ixdator.vaccine.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixdator.vaccine.R;

/**
 * 提示确认框：标题、内容、取消与确认两个按钮；按钮点击交给调用者设置的监听，弹窗是否关闭也由其决定
 */
public class CustomTipDialog extends BaseDialog {
    /**
     * These are null until initViewAfterOnCreate runs, so every setter here must be called after
     * it or it throws NullPointerException.
     */
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;
    private View btnDivider;

    public CustomTipDialog(Context context) {
        super(context, R.layout.dialog_custom_tip);
    }

    @Override
    public void initViewAfterOnCreate() {
        tvTitle = $(R.id.custom_tip_title);
        tvContent = $(R.id.custom_tip_content);
        tvCancel = $(R.id.custom_tip_cancel);
        tvConfirm = $(R.id.custom_tip_confirm);
        btnDivider = $(R.id.custom_tip_btn_divider);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * 隐藏取消按钮，只留确认
     */
    public void hideCancelBtn(boolean hide) {
        tvCancel.setVisibility(hide ? View.GONE : View.VISIBLE);
        // The divider between the buttons is hidden too, so no line is left beside the lone
        // confirm button.
        btnDivider.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(listener);
    }
}
