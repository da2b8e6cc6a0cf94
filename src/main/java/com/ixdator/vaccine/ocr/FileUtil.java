/*
 * Returns one fixed path, pic.jpg in the app's internal files directory, which is the same on
 * every call.
 */
package com.ixdator.vaccine.ocr;

import android.content.Context;

import java.io.File;

/**
 * 身份证识别用的图片文件
 */
public class FileUtil {

    /**
     * 拍照界面把身份证照片写到这个文件，识别时再从这里读取
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
