// Stand-in for the Baidu OCR SDK: "recognises" an ID card from a card file of key=value lines (see IDCardResult).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;
import java.util.UUID;

public class OCR {
    /** The image file is missing or unreadable. */
    private static final int ERROR_IMAGE_READ = 1;
    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Issues this install's token (kept for the app's lifetime) and reports it on the main thread. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // The context is ignored and no server is asked, so this never reports an error, unlike
        // the real SDK, which fetches the token online.
        synchronized (this) {
            if (accessToken == null) {
                accessToken = "ocr-" + UUID.randomUUID();
            }
        }
        AccessToken token = new AccessToken(accessToken);
        mainHandler.post(() -> listener.onResult(token));
    }

    /** The licence the local camera helper needs: the issued token, null before init. */
    public synchronized String getLicense() {
        return accessToken;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        Properties fields = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(params.getImageFile()), "UTF-8")) {
            fields.load(reader);
        } catch (IOException | IllegalArgumentException e) {
            OCRError error = new OCRError(ERROR_IMAGE_READ, "无法读取图片: " + params.getImageFile(), e);
            mainHandler.post(() -> listener.onError(error));
            return;
        }
        IDCardResult result = new IDCardResult(fields);
        mainHandler.post(() -> listener.onResult(result));
    }
}
