/*
 * Checks the server for a newer app build and, when one qualifies, leads the user through a
 * storage permission request, then an update dialog, then a download with a progress dialog.
 * getVersionInfo stores the response in data and version. upLoadVersionDlg and its button listener
 * read those fields later, so the dialog may only be shown after a response with non-null data has
 * arrived. On Android M and later the permission step runs first, and a denial still ends at the
 * dialog unless the user asks to retry. bindPushToken runs on its own and sends the push token for
 * the stored user id.
 */
package com.ixdator.vaccine.view.ui.home.vm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.AppManager;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.AppVersionInfoEntity;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.utils.DownloadTask;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.widget.AppDialog;
import com.ixdator.vaccine.widget.CommonProgressDialog;
import com.yanzhenjie.permission.AndPermission;

public class MainViewModel extends IAViewModel {

    /**
     * Last version response from the server; upLoadVersionDlg and its click listener read it, so
     * it must be set before either runs.
     */
    private AppVersionInfoEntity data;
    private String version;
    private AppDialog dialog;

    public MainViewModel(Application application, IACommonViewModel commonViewModel) {
        super(application, commonViewModel);
    }

    /**
     * 上传推送Token
     */
    public void bindPushToken(String token) {
        // Pairs the token with the user id held by UserManager; the response body is not looked
        // at.
        HttpClient.getInstance().bindPushToken(UserManager.getInstance().getUserId(), token)
                .subscribe(new DialogObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result, boolean fillData) {

                    }
                });
    }


    /**
     * 判断更新版本
     */
    public void getVersionInfo() {
        HttpClient.getInstance().getVersionInfo("9").subscribe(new DialogObserver<HttpResult<AppVersionInfoEntity>>() {
            @Override
            public void onNext(HttpResult<AppVersionInfoEntity> result, boolean fillData) {
                // When fillData is false there is no usable payload, so the server's message is
                // shown instead.
                if (fillData) {
                    data = result.getData();
                    if (data != null) {
                        version = data.getVersion();
                        Integer versionCode = data.getVersionCode();
                        // Only a non-null code above 10000 starts the update flow; for example
                        // 10001 prompts, while 10000 or null does nothing.
                        if (null != versionCode && versionCode>10000) {
                            // Runtime permission requests exist only from Android M, so older
                            // versions go straight to the dialog.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermission();
                            } else {
                                upLoadVersionDlg();
                            }
                        }
                    }
                } else {
                    ToastUtil.show(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void requestPermission() {
        // All dialogs attach to whichever activity is on top when this runs, not to a fixed one.
        Activity activity = AppManager.getAppManager().currentActivity();
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onDenied(permissions -> {
                    // On denial the user can retry, which calls this method again, or cancel,
                    // which still shows the update dialog without the permission.
                    new MaterialDialog.Builder(activity)
                            .title(R.string.tip)
                            .content("NCP医学观察将要SD卡存储权限功能,用于存储软件包等")
                            .positiveText("授予")
                            .onPositive((dialog, which) -> {
                                requestPermission();
                            })
                            .negativeText(R.string.cancel)
                            .onNegative((dialog, which) -> {
                                upLoadVersionDlg();
                            }).show();
                })
                .onGranted(permissions -> {
                    upLoadVersionDlg();
                })
                .start();
    }

    /**
     * 版本更新弹窗
     */
    public void upLoadVersionDlg() {
        // A forceUpdate of 1 is passed to AppDialog as true; any other value is passed as false.
        int forceUpdate = data.getForceUpdate();
        Activity activity = AppManager.getAppManager().currentActivity();
        dialog = new AppDialog(activity, R.layout.dialog_upversion_layout, forceUpdate == 1);
        dialog.setVersion(version);
        dialog.setChangeLog(data.getUpdateDesc());
        dialog.setOnDlgBtnListener(new AppDialog.OnDlgBtnListener() {
            @Override
            public void onClickDlgCall(View v, int clickType) {
                // Click type 1 starts the download when the zid is non-empty; any other click type
                // only closes the dialog.
                if (clickType == 1) {
                    String url = data.getZid();
                    if (!TextUtils.isEmpty(url)) {
                        downLoadApk(url);
                        ToastUtil.show("下载");
                    } else {
                        ToastUtil.show("下载地址不正确");
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

        });
        dialog.showDialog();
    }

    private void downLoadApk(String url) {
        Activity activity = AppManager.getAppManager().currentActivity();
        CommonProgressDialog dialog = new CommonProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("正在下载");
        dialog.setCustomTitle(LayoutInflater.from(activity).inflate(R.layout.dialog_up_progress_layout, null));
        dialog.setMessage("下载中。。。");
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(CommonProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        final DownloadTask downloadTask = new DownloadTask(activity, dialog);
        // The zid value becomes the id parameter of the download endpoint on the server address
        // returned by UserManager.
        String apkUrl = "https://" + UserManager.getInstance().getServerAddress("203.0.113.10:443") + "/api/app/download?id=" + url;
        downloadTask.execute(apkUrl);
        // Cancelling the progress dialog passes true to the task's cancel, so backing out of the
        // dialog stops the download.
        dialog.setOnCancelListener(dialog1 -> downloadTask.cancel(true));
    }

    public void onStop() {
    }

}
