/*
 * Robolectric tests of MainActivity against a local test server: switching among the three tab
 * fragments in frame_container, the update dialog in its optional and forced forms, and the push
 * token reaching the server. setUp picks the local server and grants external storage write
 * permission before any test; start logs a phone number in and builds the activity, so it must run
 * before shown() or any click. Each test uses its own phone number, and the expected dialogs and
 * downloads differ by number. TestApp.await is used to wait until a condition holds while
 * asynchronous work completes.
 */
package com.ixdator.vaccine.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixdator.stubs.server.AppServer;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.view.ui.home.fragment.DayReportFragment;
import com.ixdator.vaccine.view.ui.home.fragment.GuardInfoFragment;
import com.ixdator.vaccine.view.ui.home.fragment.HomeFragment;
import com.ixdator.vaccine.widget.AppDialog;
import com.ixdator.vaccine.widget.CommonProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.useLocalServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void start(String phone) {
        TestApp.loginAs(phone);
        // The activity is built only after the login, so it starts already logged in.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The one fragment of the three that shows. */
    private Class<?> shown() {
        // The condition already holds; only the wait itself matters here, before the fragment list
        // is read.
        TestApp.await(() -> true);
        Class<?> shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in frame_container count, and assertNull fails if a second one
            // there is visible, so exactly one tab may show.
            if (f.getId() == R.id.frame_container && !f.isHidden()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void theTabsSwitchTheirFragmentsAndTheHomeReportButtonOpensTheReportTab() {
        start("13900000601");
        assertEquals(HomeFragment.class, shown());
        activity.dataBinding.menuGuardInfo.performClick();
        assertEquals(GuardInfoFragment.class, shown());
        activity.dataBinding.menuDayReport.performClick();
        assertEquals(DayReportFragment.class, shown());
        activity.dataBinding.menuHome.performClick();
        assertEquals(HomeFragment.class, shown());

        // The report button on the home screen must switch to the report tab and also check that
        // tab's bottom menu item.
        activity.findViewById(R.id.imgDayReportBth).performClick();
        assertEquals(DayReportFragment.class, shown());
        assertTrue(activity.dataBinding.menuDayReport.isChecked());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndUpdateDownloadsTheApkFromTheServerSetting() {
        start("13900000602");
        // The update dialog appears only after the asynchronous version check, so the test waits
        // for it.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("2.0.0", ((TextView) update.findViewById(R.id.appVersion)).getText().toString());
        // For an optional update the "next time" button stays visible; the forced case below
        // expects it gone.
        assertEquals(View.VISIBLE, update.findViewById(R.id.cancleNext).getVisibility());

        update.findViewById(R.id.updataVersion).performClick();
        // Tapping update puts up the progress dialog at once, before the download finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonProgressDialog);
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The download ends by starting an install of an APK, identified by its MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("下载完成", TestApp.lastToast());
        // Once the download completes, the progress dialog is closed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aForcedUpdateHidesNextTimeAndAnEmptyDownloadIdIsRefused() {
        start("13900000603");
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.cancleNext).getVisibility());

        update.findViewById(R.id.updataVersion).performClick();
        // Idles the looper so that the refusal toast has been shown before the toasts are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        boolean refused = false;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // These toasts use a custom view, so the text is read from its toast_tv; a match in
            // any shown toast counts.
            refused |= "下载地址不正确".equals(((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString());
        }
        assertTrue(refused);
        // The download never started, because no progress dialog is on top.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof CommonProgressDialog));
    }

    @Test
    public void thePushTokenReachesTheServerEvenWhenItArrivesAfterTheMainScreen() {
        StringBuilder log = new StringBuilder();
        // Collects AppServer's java.util.logging messages; publish and the await poll below may
        // run on different threads, so both lock the builder.
        Logger.getLogger(AppServer.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                synchronized (log) {
                    log.append(record.getMessage()).append('\n');
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        TestApp.loginAs("13900000604");
        // The token is still unset when the main screen starts, so this test covers a token that
        // arrives later.
        assertNull(UserManager.getInstance().getPushToken());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.await(() -> UserManager.getInstance().getPushToken() != null);
        // The server log line expected once the token is bound to this user.
        String bound = "push token of " + UserManager.getInstance().getUserId() + ": " + UserManager.getInstance().getPushToken();
        TestApp.await(() -> {
            synchronized (log) {
                return log.indexOf(bound) >= 0;
            }
        });
    }
}
