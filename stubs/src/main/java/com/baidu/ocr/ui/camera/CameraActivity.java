// Stand-in for the Baidu OCR camera UI: "captures" a card by copying a card file to the requested output path.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    /** Extra, or else system property, naming the card file that stands in front of the camera. */
    public static final String KEY_CARD_FILE = "ocr.card.file";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String output = intent.getStringExtra(KEY_OUTPUT_FILE_PATH);
        String card = intent.hasExtra(KEY_CARD_FILE) ? intent.getStringExtra(KEY_CARD_FILE) : System.getProperty(KEY_CARD_FILE);
        // Unlike the library's activity, no preview opens and the native-quality extras are
        // ignored; it finishes at once, canceled if either path is missing or the copy fails.
        if (output != null && card != null && copy(new File(card), new File(output))) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, intent.getStringExtra(KEY_CONTENT_TYPE)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean copy(File from, File to) {
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
