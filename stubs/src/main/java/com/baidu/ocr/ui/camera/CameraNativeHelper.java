// Stand-in for the Baidu OCR camera UI: the local image-quality model; there is none here, so init always succeeds.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallbacks {
        /** Called only when init fails, with one of CameraView's NATIVE_* codes. */
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallbacks callbacks) {
    }

    public static void release() {
    }
}
