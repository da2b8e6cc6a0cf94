/*
 * Adds nothing to ProgressDialog but the constructor; style, maximum and progress are set by
 * callers such as DownloadTask.
 */
package com.ixdator.vaccine.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度弹窗；STYLE_HORIZONTAL 时显示进度条与百分比，由 DownloadTask 更新进度
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
