package com.ixdator.vaccine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the server and relay stand-ins on loopback, points the app
 * at them, launches the manifest's launcher activity under Robolectric as a device would, and
 * prints what the screen shows. Not part of `mvn test`: run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Must run before the activity is built, so the app's HTTP client takes the loopback
        // address first.
        TestApp.useLocalServer();
        System.out.println("server stand-in: https://127.0.0.1:" + TestApp.server().getPort() + "/api/, relay stand-in: udp 127.0.0.1:" + TestApp.RELAY_PORT);
        // The launcher is resolved from the manifest's MAIN/LAUNCHER entry, as a device would do
        // it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // A condition that is already true idles the main looper once, so posted UI work is done
        // before printing.
        TestApp.await(() -> true);
        System.out.println("screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint in brackets; other empty texts print nothing.
            String shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) System.out.println(indent + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
