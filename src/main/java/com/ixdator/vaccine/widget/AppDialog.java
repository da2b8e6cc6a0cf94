/*
 * Builds an app update dialog that shows a version string and a change log, and reports which of
 * its two buttons was pressed to a registered listener. In force-update mode the cancel button is
 * hidden, the update button gets the bottom-corner background, and the dialog cannot be cancelled.
 */
package com.ixdator.vaccine.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixdator.vaccine.R;

public class AppDialog extends BaseDialog {

    OnDlgBtnListener mListener;
    private TextView tvChangeLog, tv_dialog_ok, tvCancle;
    private TextView appVersion;

    public AppDialog(Context context, int layoutResID, boolean forceUpdate) {
        super(context, layoutResID, forceUpdate);

    }

    /**
     * Runs from the BaseDialog constructor after forceUpdate has been assigned, so the flag is
     * already valid here. These view fields have no initializers; adding any would reset them
     * after the super constructor returns.
     */
    @Override
    public void initViewAfterOnCreate() {

        tvChangeLog = $(R.id.chengeLog);
        tv_dialog_ok = $(R.id.updataVersion);
        tvCancle = $(R.id.cancleNext);
        appVersion = $(R.id.appVersion);

        if (forceUpdate) {
            tvCancle.setVisibility(View.GONE);
            tv_dialog_ok.setBackgroundResource(R.drawable.shape_bottom_8corner_common_bg);
            setCancelable(false);
        } else {
            setCancelable(true);
        }

        tvCancle.setOnClickListener(this);
        tv_dialog_ok.setOnClickListener(this);
    }


    public void setVersion(String version) {
        appVersion.setText(version);
    }

    public void setChangeLog(String cl) {
        tvChangeLog.setText(cl);
    }


    @Override
    public void onClick(View v) {
        // A listener must be registered before either button is clicked: cancel reports 0 and
        // update reports 1.
        switch (v.getId()) {
            case R.id.cancleNext:
                mListener.onClickDlgCall(v, 0);
                break;

            case R.id.updataVersion:
                mListener.onClickDlgCall(v, 1);
                break;
        }

        super.onClick(v);
    }

    /**
     * Any exception from show is printed and dropped, so callers get no failure signal; dismiss
     * below does the same.
     */
    public void showDialog() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public void setOnDlgBtnListener(OnDlgBtnListener l) {
        mListener = l;
    }


    public interface OnDlgBtnListener {
        void onClickDlgCall(View view, int btn);
    }
}
