/*
 * Downloads an installer over HTTP into a fixed file in the app's external downloads directory,
 * then opens the system installer on it. execute must be given the URL as its first argument.
 * doInBackground streams the body in 8 KB chunks and publishes whole percentages, which
 * onProgressUpdate applies to the dialog. doInBackground returns an error string or null.
 * onPostExecute then either deletes the file and shows the error, or shows success and calls
 * install. Every task writes the same file name, so a later download overwrites an earlier one.
 */
package com.ixdator.vaccine.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ixdator.vaccine.widget.CommonProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：后台写入文件，进度显示在 CommonProgressDialog 中，完成后打开安装界面。
 * 进度与结果都在主线程回调；取消（cancel）时删除未下完的文件。
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {
    private final Activity activity;
    private final CommonProgressDialog dialog;
    private final File file;

    public DownloadTask(Activity activity, CommonProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vaccine.apk");
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
    }

    /**
     * @return 失败原因，成功时为 null
     */
    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.connect();
            // Any status other than 200 is a failure, and the code goes into the returned message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "服务器返回 " + connection.getResponseCode();
            }
            // 长度未知时为 -1，只转圈不显示百分比
            long total = connection.getContentLength();
            // The result of mkdirs is not checked; if the directory cannot be made, opening the
            // output stream throws an IOException, which is reported as the error.
            file.getParentFile().mkdirs();
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long count = 0;
                int len;
                while ((len = input.read(buffer)) != -1) {
                    // Checked once per chunk, so a cancel takes effect at the next read; the
                    // streams close on return, and onCancelled then deletes the partial file.
                    if (isCancelled()) {
                        return "已取消";
                    }
                    output.write(buffer, 0, len);
                    count += len;
                    if (total > 0) {
                        // For example, 4,194,304 of 8,388,608 bytes gives 50; count * 100 is
                        // computed as a long.
                        publishProgress((int) (count * 100 / total));
                    }
                }
            }
            return null;
        } catch (IOException e) {
            // Every I/O failure becomes the returned message, which onPostExecute shows after
            // deleting the file.
            return e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The first progress value switches the dialog from a spinner to a 0–100 bar.
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        dialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String error) {
        dialog.dismiss();
        if (error != null) {
            file.delete();
            ToastUtil.show("下载失败：" + error);
            return;
        }
        ToastUtil.show("下载完成");
        install();
    }

    @Override
    protected void onCancelled(String error) {
        file.delete();
    }

    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
