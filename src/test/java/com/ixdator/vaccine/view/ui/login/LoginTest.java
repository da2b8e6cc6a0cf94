/*
 * Robolectric tests that drive the login screen against the local test server, covering the
 * verification-code button and its countdown, where a successful login stores tokens and which
 * screen it opens, a wrong code, the app's list of live activities, and token renewal and expiry.
 * Each test starts from the activity that the package's launch intent opens. The private login
 * helper is the shared path the other tests take: type a phone number, request a code, wait for
 * the countdown, enter a code and press login. Tests that move the server clock rely on tearDown
 * to reset it.
 */
package com.ixdator.vaccine.view.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixdator.vaccine.HsrgApp;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.ixdator.vaccine.view.ui.home.PersonInfoSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Called before the activity is built so that every request it makes goes to the server
        // that TestApp.server() controls.
        TestApp.useLocalServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Also checks that the login screen is the package's entry point.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, so its views and
        // click listeners are ready.
        controller = Robolectric.buildActivity(LoginActivity.class, launch).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Tests shift the server clock to expire tokens, so the offset is reset here to keep later
        // tests from starting with expired times.
        TestApp.server().setClockOffset(0);
    }

    @Test
    public void getCodeNeedsAPhoneThenCountsDownForAMinute() {
        // With the phone field still empty, the click only shows a prompt toast and sends no
        // request.
        activity.dataBinding.tvGetCode.performClick();
        assertEquals("请先输入手机号", TestApp.lastToast());

        activity.dataBinding.edtPhone.setText("13900000101");
        activity.dataBinding.tvGetCode.performClick();
        TestApp.await(() -> activity.dataBinding.tvGetCode.getText().toString().endsWith("后重新发送"));
        assertTrue(TestApp.lastSmsCode("13900000101") != null);
        // Advancing the main looper by 61 s, one more than a minute, lets the countdown run out so
        // the button gets its starting label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", activity.dataBinding.tvGetCode.getText().toString());
    }

    @Test
    public void theRightCodeStoresTheTokensAndOpensTheNextScreen() {
        // The destination differs by phone number: this one opens MainActivity, and the one on the
        // second login opens PersonInfoSettingActivity.
        assertEquals(MainActivity.class.getName(), login("13800000001", null).getComponent().getClassName());
        assertTrue(!UserManager.getInstance().getToken().isEmpty());
        assertTrue(!UserManager.getInstance().getRefreshToken().isEmpty());
        // A successful login also finishes the login screen.
        assertTrue(activity.isFinishing());

        // The first activity is finishing, so setUp builds a fresh one for the second login and
        // keeps the current clock offset.
        setUp();
        assertEquals(PersonInfoSettingActivity.class.getName(), login("13900000102", null).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        // A non-null code makes the helper enter a code one greater than the issued one and return
        // null at once.
        assertNull(login("13900000103", "wrong"));
        // The toast text comes from the server's reply and arrives later, so the test waits for
        // it.
        TestApp.await(() -> "验证码错误".equals(TestApp.lastToast()));
        // A failed login leaves the token as an empty string, not null.
        assertEquals("", UserManager.getInstance().getToken());
    }

    @Test
    public void theAppsActivityListFollowsCreatedAndDestroyedActivities() {
        // The app tracks live activities, and the most recently created one counts as the top.
        HsrgApp app = HsrgApp.getApp();
        assertEquals(activity, app.getTopActivity());
        // create() alone is enough for the activity to be added to the list.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(main.get(), app.getTopActivity());
        // Two entries: this test's LoginActivity and the new MainActivity.
        assertEquals(2, app.getActivityList().size());
        main.destroy();
        assertEquals(activity, app.getTopActivity());
        // Once both are destroyed, the list is empty.
        controller.destroy();
        assertTrue(app.getActivityList().isEmpty());
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndAnExpiredRefreshTokenReturnsToLogin() {
        login("13800000001", null);
        UserManager user = UserManager.getInstance();
        String access = user.getToken(), refresh = user.getRefreshToken();
        // A three-hour offset (10,800,000 ms) expires the access token but not the refresh token:
        // the test expects a new access token and the same refresh token.
        TestApp.server().setClockOffset(Duration.ofHours(3).toMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name view fills only after the profile request succeeds, which proves the renewed
        // token was accepted.
        TestApp.await(() -> "张三".equals(((TextView) main.findViewById(R.id.name)).getText().toString()));
        assertNotEquals(access, user.getToken());
        assertEquals(refresh, user.getRefreshToken());

        // At 31 days (2,678,400,000 ms) the refresh token has expired as well, so renewal fails.
        TestApp.server().setClockOffset(Duration.ofDays(31).toMillis());
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The application shadow records activities started from any context, not just from this
        // activity.
        TestApp.await(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The extra's key and value are both "token_invalid".
        assertEquals("token_invalid", next.getStringExtra("token_invalid"));
        // Sending the user back to login clears both stored tokens.
        assertEquals("", user.getToken());
        assertEquals("", user.getRefreshToken());
    }

    /** Types the phone, asks for a code, types the given code (or the issued one) and logs in. */
    private Intent login(String phone, String code) {
        activity.dataBinding.edtPhone.setText(phone);
        activity.dataBinding.tvGetCode.performClick();
        // the countdown starts once the server has answered, so the code it logged is this one
        TestApp.await(() -> activity.dataBinding.tvGetCode.getText().toString().endsWith("后重新发送"));
        String issued = TestApp.lastSmsCode(phone);
        // The wrong code is the issued one plus one, modulo 1000000: for "123456" it gives
        // "123457", and "999999" gives "0". String.valueOf drops leading zeros, so the result
        // still differs from the issued code.
        activity.dataBinding.edtCode.setText(code == null ? issued : String.valueOf((Integer.parseInt(issued) + 1) % 1000000));
        activity.dataBinding.btnLogin.performClick();
        // A rejected code starts no activity, so waiting for one would only time out.
        if (code != null) return null;
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peekNextStartedActivity only looks at the queue, while getNextStartedActivity also
        // removes the intent, so a later login reads its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }
}
