// Stand-in for the Umeng push SDK: registration issues this install's device token, delivered on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Issued on the first register and kept for the app's lifetime. */
    private String deviceToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        Log.i("PushAgent", "app start");
    }

    public void register(IUmengRegisterCallback callback) {
        String token;
        synchronized (this) {
            if (deviceToken == null) {
                // This token is made locally, so onFailure is never called, unlike the Umeng SDK.
                deviceToken = UUID.randomUUID().toString().replace("-", "");
            }
            token = deviceToken;
        }
        mainHandler.post(() -> callback.onSuccess(token));
    }
}
