/*
 * Robolectric tests that drive MainActivity's home tab against TestApp's local server, logging in
 * as seeded phone numbers and reading the home fragment's data binding. Each test logs in, builds
 * the activity, then waits with TestApp.await for server data to reach the views before it checks
 * views, started intents, calendar rows or toasts. next() takes activity starts off the
 * application shadow in order, and events() flattens the calendar into strings that can be
 * compared. The tests cover the isolation summary, the failure and empty states, the call, profile
 * and breathing entries, the breathing curve's timing and rate, and the daily report reminder with
 * and without calendar permission.
 */
package com.ixdator.vaccine.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.databinding.FragmentHomeBinding;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.ixdator.vaccine.view.ui.breathingexercise.BreathingExerciseDetailActivity;
import com.ixdator.vaccine.widget.BreathCurveView;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /** Seeded on the server: site isolation, 14 days from 4 days ago. */
    private static final String PHONE = "13900000601";
    /**
     * Replaced by every start() and by the error test, which builds MainActivity itself.
     */
    private MainActivity activity;
    /**
     * Only start() sets this, so the error test, which builds the activity directly, reads its
     * views through activity.findViewById instead.
     */
    private FragmentHomeBinding home;

    @Before
    public void setUp() {
        // Runs before every test so that the seeded phone numbers resolve against the local
        // server.
        TestApp.useLocalServer();
    }

    private void start(String phone) {
        TestApp.loginAs(phone);
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment is attached in frame_container before its view is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.await(() -> true);
        // DataBindingUtil.getBinding returns the binding already attached to the fragment's root
        // view; it does not inflate anything.
        home = DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView());
    }

    private void startLoaded() {
        start(PHONE);
        // The isolation type label only shows the seeded value "站点隔离" once the server response has
        // been bound, so waiting for it means the data has loaded.
        TestApp.await(() -> "站点隔离".equals(home.parttionType.getText().toString()));
    }

    /** "添加上报提醒", just above the tips. */
    private View reminderButton() {
        ViewGroup parent = (ViewGroup) home.tip.getParent();
        // Takes the sibling just before the tip in the same parent, so this depends on the layout
        // order; moving either view changes which view gets clicked.
        return parent.getChildAt(parent.indexOfChild(home.tip) - 1);
    }

    private View errorLayout() {
        // Looked up on the activity rather than through the binding, so it also works when home
        // was never set.
        return activity.findViewById(R.id.errorLayout);
    }

    @Test
    public void theHomeTabShowsThePersonsIsolationFromTheServer() {
        startLoaded();
        assertEquals("李四", home.name.getText().toString());
        assertEquals(R.mipmap.icon_partition_site, shadowOf(home.imgParttion.getDrawable()).getCreatedFromResId());
        // Midnight in local time four days ago, matching the seeded start, formatted with the same
        // TimeUtil pattern so the check does not depend on how that pattern renders.
        long start = LocalDate.now().minusDays(4).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(TimeUtil.convertMillisToData(start, "yyyy 年 MM 月 dd 日"), home.partitionTime.getText().toString());
        // The count is the first child of the tip's parent; the seeded isolation lasts 14 days.
        assertEquals("14", ((TextView) ((ViewGroup) home.needPartitionDaysTip.getParent()).getChildAt(0)).getText().toString());
        // 14 days less the 4 already passed leaves 10.
        assertEquals("10", ((TextView) ((ViewGroup) home.surplusDaysTip.getParent()).getChildAt(0)).getText().toString());
        CharSequence address = home.partitionAddress.getText();
        assertEquals("隔离地点：朝阳区集中医学观察点 5 号楼", address.toString());
        // Reads the spans over the first character only; spans[0] expects the label part of the
        // text to carry a grey foreground span.
        ForegroundColorSpan[] spans = ((Spanned) address).getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#999999"), spans[0].getForegroundColor());
        assertEquals(View.GONE, errorLayout().getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseRetryReloadsAndNoIsolationShowsTheEmptyView() {
        // Logs in normally, then swaps the saved user id for one the server does not know, so the
        // first load fails; zid keeps the real id for the retry.
        TestApp.loginAs(PHONE);
        String zid = UserManager.getInstance().getUserId();
        UserManager.getInstance().saveUserId("nobody");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.await(() -> errorLayout().getVisibility() == View.VISIBLE);
        assertEquals("加载失败，请检查网络后重试", ((TextView) activity.findViewById(R.id.errorText)).getText().toString());
        // The real id must be restored before the retry tap, or the reload would fail again.
        UserManager.getInstance().saveUserId(zid);
        activity.findViewById(R.id.errorRetry).performClick();
        TestApp.await(() -> "李四".equals(((TextView) activity.findViewById(R.id.name)).getText().toString()));
        assertEquals(View.GONE, errorLayout().getVisibility());

        // This seeded person has no isolation, and the same error layout then shows the empty-data
        // text instead of the failure text.
        start("13900000605");
        TestApp.await(() -> errorLayout().getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.errorText)).getText().toString());
    }

    @Test
    public void theEntriesOpenTheDialerPersonalInfoAndTheBreathingExercise() {
        startLoaded();
        ((ViewGroup) home.imgParttion.getParent()).getChildAt(3).performClick();
        // next() waits for the click to queue an activity start and then removes it, so each later
        // next() sees only the following start.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-62000601", dial.getDataString());

        ((ViewGroup) home.name.getParent()).getChildAt(1).performClick();
        Intent info = next();
        assertEquals(PersonInfoSettingActivity.class.getName(), info.getComponent().getClassName());
        // entry_type 1 opens the profile in view mode, as PersonInfoTest checks.
        assertEquals(1, info.getIntExtra("entry_type", 0));

        home.imgBreathExe.performClick();
        Intent breath = next();
        assertEquals(BreathingExerciseDetailActivity.class.getName(), breath.getComponent().getClassName());
        // Builds the exercise activity from the captured intent, since Robolectric records starts
        // but never launches them.
        BreathingExerciseDetailActivity exercise = Robolectric.buildActivity(BreathingExerciseDetailActivity.class, breath).setup().get();
        // each phase's level and the (device) time it began
        List<Long> phases = new ArrayList<>();
        exercise.dataBinding.breathCurveView.setAnimatorListener(new BreathCurveView.ViewAnimatorListener() {
            @Override
            public void onFirstLevelAnimStart() {
                // Packs the start time and the phase number into one long: uptime × 10 + level, so
                // % 10 gives the level back and / 10 gives the time; for example, level 2 starting
                // at 1234 ms is stored as 12342.
                phases.add(SystemClock.uptimeMillis() * 10 + 1);
            }

            @Override
            public void onSecondLevelAnimStart() {
                phases.add(SystemClock.uptimeMillis() * 10 + 2);
            }

            @Override
            public void onThirdlyLevelAnimStart() {
                phases.add(SystemClock.uptimeMillis() * 10 + 3);
            }

            @Override
            public void onFourthlyLevelAnimStart() {
                phases.add(SystemClock.uptimeMillis() * 10 + 4);
            }
        });
        // the first cycle ends at about 11.15 s and keeps its times, as no breathing rate came
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11_250));
        // 5 + 0.5 + 5 + 0.5 gives the default 11 s cycle.
        assertEquals(11, exercise.dataBinding.breathCurveView.getTotalTime(), 0.001);
        // A total of 12 s reaches into the second cycle, so its first phase has started and there
        // are at least five entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertTrue(phases.size() >= 5);
        for (int i = 0; i < 5; i++) {
            // The levels must run 1, 2, 3, 4 and then 1 again.
            assertEquals(i % 4 + 1, phases.get(i) % 10);
        }
        // inhale 5 s, hold 0.5 s, exhale 5 s, hold 0.5 s (less the view's 12 ms a phase), then again
        long[] lengths = {4988, 488, 4988, 488 + 200};
        for (int i = 0; i < 4; i++) {
            // Each gap between one phase start and the next must match its length within 40 ms;
            // the first is 5000 − 12 = 4988.
            assertEquals(lengths[i], phases.get(i + 1) / 10 - phases.get(i) / 10, 40);
        }
    }

    @Test
    public void theBreathingExerciseCurveTakesTheBreathingRateFromTheRelay() {
        start("13800000001"); // person-0001 breathes 16 a minute in the relay's data
        TestApp.await(() -> "张三".equals(home.name.getText().toString()));
        home.imgBreathExe.performClick();
        ActivityController<BreathingExerciseDetailActivity> exercise = Robolectric.buildActivity(BreathingExerciseDetailActivity.class, next()).setup();
        BreathCurveView curve = exercise.get().dataBinding.breathCurveView;
        // Before the relay's rate arrives the curve keeps the default 11 s cycle.
        assertEquals(11, curve.getTotalTime(), 0.001);
        // the rate takes over when the running cycle ends
        TestApp.await(() -> {
            // Each polling step moves the clock 500 ms and then checks for 60 / 16 = 3.75 s a
            // breath.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return Math.abs(curve.getTotalTime() - 60f / 16) < 0.001;
        });
        // Takes the exercise activity through pause, stop and destroy so that its lifecycle ends
        // inside this test.
        exercise.pause().stop().destroy();
    }

    @Test
    public void theReminderButtonAddsTheTwoDailyEventsOnceWithCalendarPermission() {
        // With both permissions granted on the shadow, the button writes to the calendar provider
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        startLoaded();
        reminderButton().performClick();
        TestApp.await(() -> "隔离期间16:00:00提醒上报信息设置成功".equals(TestApp.lastToast()));
        List<String> events = events();
        // Today's date in the format events() uses for starts.
        String day = TimeUtil.convertMillisToData(System.currentTimeMillis(), "yyyy-MM-dd");
        assertEquals(2, events.size());
        // Each event is one minute long, repeats daily ten times and has a 5-minute reminder; the
        // morning event comes first because events() sorts by start.
        assertEquals(day + " 08:59 P60S FREQ=DAILY;INTERVAL=1;COUNT=10 5", events.get(0));
        assertEquals(day + " 15:59 P60S FREQ=DAILY;INTERVAL=1;COUNT=10 5", events.get(1));

        // A second tap finds the events already there, shows a different toast and writes nothing,
        // so the list stays the same.
        reminderButton().performClick();
        TestApp.await(() -> "每日上报提醒已设置，返回手机桌面后可打开日历查看详情".equals(TestApp.lastToast()));
        assertEquals(events, events());
    }

    @Test
    public void withoutCalendarPermissionTheReminderButtonShowsTheGrantDialog() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // AndPermission asks through its bridge service and activity, which the host runs
        Intent bind = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        // Makes bindService for that intent return a BridgeService binder created in this process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(bind));
        startLoaded();
        reminderButton().performClick();
        // The permission library opens BridgeActivity; the test builds it from the captured start
        // so the request actually runs.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, next()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // Answers with one denial for each of the two calendar permissions the library asked for.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After the denial a MaterialDialog explains the need for calendar access.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("NCP医学观察将要使用日历提醒事件权限,用于提醒每日上报事件", dialog.getContentView().getText().toString());
        // The denied path writes no events.
        assertTrue(events().isEmpty());
    }

    private Intent next() {
        // peekNextStartedActivity leaves the start queued; getNextStartedActivity then removes it,
        // so starts come out in the order they happened.
        TestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The events in the calendar: start, duration, rule and reminder minutes. */
    private static List<String> events() {
        List<String> list = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Events.CONTENT_URI,
                new String[]{Events._ID, Events.TITLE, Events.DTSTART, Events.DURATION, Events.RRULE}, null, null, Events.DTSTART)) {
            while (c.moveToNext()) {
                assertEquals("NPC观察软件邀请您填写每日上报信息", c.getString(1));
                try (Cursor r = RuntimeEnvironment.getApplication().getContentResolver().query(Reminders.CONTENT_URI,
                        new String[]{Reminders.MINUTES}, Reminders.EVENT_ID + " = ?", new String[]{c.getString(0)}, null)) {
                    // Only the first reminder row is read, so each event is expected to have at
                    // least one.
                    r.moveToFirst();
                    // Builds "start duration rule minutes", for example "2024-01-01 08:59 P60S
                    // FREQ=DAILY;INTERVAL=1;COUNT=10 5".
                    list.add(TimeUtil.convertMillisToData(c.getLong(2), "yyyy-MM-dd HH:mm") + " " + c.getString(3) + " " + c.getString(4) + " " + r.getInt(0));
                }
            }
        }
        return list;
    }
}
