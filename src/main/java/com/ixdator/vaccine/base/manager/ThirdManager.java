package com.ixdator.vaccine.base.manager;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.ixdator.vaccine.utils.LogUtil;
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
     * Registers for pushes; the device token is kept so the main page can bind it to the person.
     */
    public static void initUmeng(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.i("push token: " + deviceToken);
                UserManager.getInstance().savePushToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e("push register failed: " + s + " " + s1);
            }
        });
    }

    /**
     * Fetches the OCR token that recognition and the camera helper's licence need.
     */
    public static void initOcr(Context context) {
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
