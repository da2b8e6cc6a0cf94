package com.ixdator.vaccine.base.manager;

import android.app.Activity;
import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.ixdator.vaccine.utils.LogUtil;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Starts the third-party services when the app starts: analytics and push, and the ID-card OCR.
 */
public class ThirdManager {
    private static final String UMENG_APP_KEY = "ncp_android";
    private static final String UMENG_CHANNEL = "Umeng";
    private static final String UMENG_PUSH_SECRET = "";

    /**
     * Registers for pushes; the device token is kept for the main page to bind to the person when
     * it opens, and bound at once if the main page is already open when the token comes.
     */
    public static void initUmeng(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.i("push token: " + deviceToken);
                // Saved first, so a main page that opens later still finds the token.
                UserManager.getInstance().savePushToken(deviceToken);
                // Only the page on top is checked. In every other case the saved token waits for
                // the main page to bind it.
                Activity current = AppManager.getAppManager().currentActivity();
                if (current instanceof MainActivity) {
                    ((MainActivity) current).viewModel.bindPushToken(deviceToken);
                }
            }

            @Override
            public void onFailure(String code, String description) {
                // Failure is only logged; nothing here retries the registration.
                LogUtil.e("push register failed: " + code + " " + description);
            }
        });
    }

    /**
     * Fetches the OCR token that recognition and the camera helper's licence need.
     */
    public static void initOcr(Context context) {
        // The outcome is only logged. On error nothing retries, and no token is kept.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                LogUtil.i("ocr token ready");
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.e("ocr init failed: " + error.getMessage());
            }
        }, context);
    }
}
