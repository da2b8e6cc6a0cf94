/*
 * Robolectric tests of the guard tab in MainActivity against the local server: the two pages of
 * live waves and reports, their title indicator, live values fed through a UDP client, starting
 * and stopping a monitoring session, and the report calendar with its web view. open() starts the
 * activity, waits for the profile's personZid and selects the tab; page() then picks one of its
 * child fragments. Wave views get a fake drawing surface from surfaceCreated and are recorded so
 * that tearDown can destroy those surfaces before winding the activity down through pause, stop
 * and destroy. session() writes monitoring sessions straight to the server so that tests can set
 * up past data.
 */
package com.ixdator.vaccine.view.ui.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixdator.android.widget.BaseWaveView;
import com.ixdator.android.widget.WaveView;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.databinding.FragmentGuardInfoBinding;
import com.ixdator.vaccine.databinding.FragmentReportBinding;
import com.ixdator.vaccine.databinding.FragmentWaveMonitoringBinding;
import com.ixdator.vaccine.databinding.LayoutRealTimeDataBinding;
import com.ixdator.vaccine.io.entity.SelfMonitorBean;
import com.ixdator.vaccine.io.entity.TaskExeOverEntity;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.io.udp.UdpClient;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.ixdator.vaccine.view.ui.home.fragment.GuardInfoFragment;
import com.ixdator.vaccine.view.ui.mine.fragment.ReportFragment;
import com.ixdator.vaccine.widget.CustomTipDialog;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuardInfoTest {
    /**
     * Kept in a field so that tearDown can finish the activity's lifecycle, even after a failed
     * test.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Wave views that were handed a surface, so tearDown can report each surface as destroyed.
     */
    private final List<BaseWaveView> surfaces = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.useLocalServer();
    }

    @After
    public void tearDown() {
        // Surfaces are reported destroyed before the activity is destroyed.
        for (BaseWaveView view : surfaces) view.surfaceDestroyed(view.getHolder());
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void tabShowsTwoPagesSwitchedByTitleOrSwipe() {
        TestApp.loginAs("13900000901");
        FragmentGuardInfoBinding b = DataBindingUtil.getBinding(open().getView());
        // The two page titles are found by their text; the selected title is drawn at scale 1 and
        // the other at 0.75.
        TextView live = find(b.magicIndicator, "实时波形"), reports = find(b.magicIndicator, "报告查看");
        assertEquals(0, b.viewPager.getCurrentItem());
        assertEquals(1f, live.getScaleX(), 0);
        assertEquals(0.75f, reports.getScaleX(), 0);

        click(reports);
        assertEquals(1, b.viewPager.getCurrentItem());
        assertEquals(1f, reports.getScaleX(), 0);

        b.viewPager.beginFakeDrag();
        // Dragging right by 70% of the pager's width from page 1 moves back to page 0; the
        // one-second idle lets the settle animation finish.
        b.viewPager.fakeDragBy(b.viewPager.getWidth() * 0.7f);
        b.viewPager.endFakeDrag();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, b.viewPager.getCurrentItem());
        assertEquals(1f, live.getScaleX(), 0);
        assertEquals(0.75f, reports.getScaleX(), 0);
    }

    /** person-0002's relay data: low heart rate, high respiration rate, low SpO2. */
    @Test
    public void liveValuesWavesAndLabelsFollowTheRelayAndClearWhenItStops() throws Exception {
        TestApp.loginAs("13800000002");
        FragmentWaveMonitoringBinding b = DataBindingUtil.getBinding(page(open(), 0).getView());
        // The wave views only draw onto a surface, so each one is given a fake surface first.
        for (BaseWaveView view : new BaseWaveView[]{b.ecgWave, b.respWave, b.spo2Wave}) surfaceCreated(view);
        LayoutRealTimeDataBinding values = b.realTimeRoot;
        // Waits for the three live values and for every wave line to have moved from its start.
        TestApp.await(() -> find(values.getRoot(), "48") != null && find(values.getRoot(), "28") != null
                && find(values.getRoot(), "89") != null && drawn(b.ecgWave) && drawn(b.respWave) && drawn(b.spo2Wave));
        // The respiration wave holds two wave models, and drawn() requires both of them to move.
        assertEquals(2, b.respWave.getViewModels().size());
        assertLabel("心率过低", values.unusual1);
        assertLabel("呼吸率高", values.unusual2);
        assertLabel("血氧过低", values.unusual3);

        // the monitor stops sending: no more heartbeats name the person, so the relay answers none
        Field client = b.getViewModel().getClass().getDeclaredField("client");
        client.setAccessible(true);
        ((UdpClient) client.get(b.getViewModel())).clearUsers();
        // With no users the values vanish and the labels hide; an empty label must be INVISIBLE,
        // as checked by assertLabel.
        TestApp.await(() -> find(values.getRoot(), "48") == null && values.unusual1.getVisibility() != View.VISIBLE);
        assertNull(find(values.getRoot(), "28"));
        assertNull(find(values.getRoot(), "89"));
        assertLabel("", values.unusual3);

        // the same client stopped and started again sends heartbeats again
        UdpClient udp = (UdpClient) client.get(b.getViewModel());
        udp.stop();
        // The client is started again only once both its running flag and its thread flag have
        // cleared.
        TestApp.await(() -> !udp.isRunning() && !udp.isThreadLife());
        // clearUsers emptied the user list, so a user is added again with the saved personZid
        // before restarting.
        udp.addUser("44444444", UserManager.getInstance().getPersonZid());
        udp.start();
        TestApp.await(() -> find(values.getRoot(), "48") != null);
    }

    @Test
    public void startingShowsStartTimeAndTickingDurationAndStoppingEarlyAsksFirst() throws Exception {
        TestApp.loginAs("13900000902");
        FragmentWaveMonitoringBinding b = DataBindingUtil.getBinding(page(open(), 0).getView());
        // The running duration is the sibling after the "已监测：" label.
        TextView duration = (TextView) ((ViewGroup) find(b.getRoot(), "已监测：").getParent()).getChildAt(1);
        click(button(b));
        TestApp.await(() -> "开始监护".equals(TestApp.lastToast()) && b.tvStartTime.getText().length() > 0);
        // Start time is shown as month, day, hour and minute.
        assertTrue(b.tvStartTime.getText().toString().matches("\\d\\d月\\d\\d日 \\d\\d时\\d\\d分"));
        assertNotNull(find(b.getRoot(), "结束监测"));
        assertEquals(View.VISIBLE, ((View) duration.getParent()).getVisibility());
        String started = duration.getText().toString();
        // Polls at most 30 times, each advancing the looper 500 ms and sleeping 100 ms in real
        // time, until the duration text changes.
        for (int i = 0; i < 30 && duration.getText().toString().equals(started); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        // The two texts are compared as strings, which orders equally wide digit strings by their
        // value.
        assertTrue(duration.getText().toString().compareTo(started) > 0);

        click(button(b));
        // Stopping before the session is long enough asks first, warning that the data will not be
        // saved.
        CustomTipDialog tip = tipDialog();
        assertTrue(((TextView) tip.findViewById(R.id.custom_tip_content)).getText().toString().endsWith("您的数据将不被保存！"));
        // The end time stays empty until the stop is confirmed.
        assertEquals("", b.tvEndTime.getText().toString());
        click(tip.findViewById(R.id.custom_tip_confirm));
        TestApp.await(() -> "结束监护".equals(TestApp.lastToast()) && b.tvEndTime.getText().length() > 0);
        assertFalse(tip.isShowing());
        assertTrue(b.tvEndTime.getText().toString().matches("\\d\\d月\\d\\d日 \\d\\d时\\d\\d分"));
        assertNotNull(find(b.getRoot(), "开始监测"));
    }

    @Test
    public void aSessionOf24HoursOrMoreEndsWithoutAsking() {
        TestApp.loginAs("13900000904");
        // A session opened 25 hours ago on the server, so the tab loads an already running
        // session.
        session(System.currentTimeMillis() - 25 * 3_600_000L, null);
        FragmentWaveMonitoringBinding b = DataBindingUtil.getBinding(page(open(), 0).getView());
        TestApp.await(() -> find(b.getRoot(), "结束监测") != null);
        TextView duration = (TextView) ((ViewGroup) find(b.getRoot(), "已监测：").getParent()).getChildAt(1);
        // The duration counts from the server's start time: 25 hours ago reads 25:00 followed by
        // the seconds.
        assertTrue(duration.getText().toString(), duration.getText().toString().startsWith("25:00:"));
        click(button(b));
        TestApp.await(() -> "结束监护".equals(TestApp.lastToast()));
        // At 24 hours or more, stopping ends the session with no tip dialog.
        assertNull(tipDialog());
        assertNotNull(find(b.getRoot(), "开始监测"));
        // the start's minute plus 25 hours: this minute or the one before
        long now = System.currentTimeMillis();
        String end = b.tvEndTime.getText().toString();
        assertTrue(end, end.equals(TimeUtil.convertMillisToData(now, "MM月dd日 HH时mm分")) || end.equals(TimeUtil.convertMillisToData(now - 60_000, "MM月dd日 HH时mm分")));
    }

    @Test
    public void reportCalendarMarksReportDaysAndLoadsTheSelectedDaysReport() {
        TestApp.loginAs("13900000903");
        FragmentReportBinding b = DataBindingUtil.getBinding(page(open(), 1).getView());
        View empty = b.getRoot().findViewById(R.id.errorRetry);
        // With no sessions the retry view shows with an empty-data toast, and the calendar stays
        // hidden.
        TestApp.await(() -> empty.isShown() && "数据为空，没有报告".equals(TestApp.lastToast()));
        assertEquals(View.GONE, b.calendar.getVisibility());

        long now = System.currentTimeMillis();
        // One call opens a session an hour ago and a second closes it now, so today has a report;
        // the retry click reloads.
        session(now - 3_600_000L, null);
        session(null, now);
        click(empty);
        TestApp.await(() -> b.calendar.isShown());
        // The other day is the 1st, or the 2nd when today is the 1st, so it always differs from
        // today and falls in this month.
        LocalDate today = LocalDate.now(), other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        assertEquals(today.toString("yyyy年MM月"), b.tvDate.getText().toString());
        TextView todayCell = find(b.calendar, String.valueOf(today.getDayOfMonth()));
        // Days with a report are drawn bold, and days without one are drawn normal.
        assertEquals(Typeface.BOLD, todayCell.getTypeface().getStyle());
        TextView otherCell = find(b.calendar, String.valueOf(other.getDayOfMonth()));
        assertEquals(Typeface.NORMAL, otherCell.getTypeface().getStyle());

        click(todayCell);
        // a failed image or script of the page keeps the page; a failed page shows the error view
        WebViewClient client = shadowOf(b.webView).getWebViewClient();
        // An error on a subresource keeps the web view visible; an error on the main frame hides
        // it.
        client.onReceivedError(b.webView, request(false), null);
        assertEquals(View.VISIBLE, b.webView.getVisibility());
        client.onReceivedError(b.webView, request(true), null);
        assertEquals(View.GONE, b.webView.getVisibility());
        String url = shadowOf(b.webView).getLastLoadedUrl();
        // The report page loads from the local server's monitorReport path with sleepZid and
        // activeZid parameters.
        assertTrue(url, url.startsWith("https://127.0.0.1:" + TestApp.server().getPort() + "/ncp/monitorReport?sleepZid="));
        assertTrue(url, url.contains("&activeZid="));
        click(find(b.calendar, String.valueOf(other.getDayOfMonth())));
        // A day without a report only toasts and leaves the loaded page unchanged.
        assertEquals("今天没有报告", TestApp.lastToast());
        assertEquals(url, shadowOf(b.webView).getLastLoadedUrl());

        click(b.imgPrev);
        assertEquals(today.minusMonths(1).toString("yyyy年MM月"), b.tvDate.getText().toString());
        // Moving back a month and forward again must return to this month's label and a full month
        // of cells.
        click(b.imgNext);
        assertEquals(today.toString("yyyy年MM月"), b.tvDate.getText().toString());
        assertTrue(dayCells(b.calendar) >= 28);
        // The toggle switches between a week of 7 day cells and a month of at least 28.
        click(b.imgMonthDayChange);
        assertEquals(7, dayCells(b.calendar));
        click(b.imgMonthDayChange);
        assertTrue(dayCells(b.calendar) >= 28);
    }

    /**
     * Starts the main screen, lets the Home tab load the profile (which saves the personZid, as in
     * the app) and opens the guard tab.
     */
    private GuardInfoFragment open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The local variable holds the activity; the controller field keeps it for tearDown.
        MainActivity activity = controller.get();
        TestApp.await(() -> !UserManager.getInstance().getPersonZid().isEmpty());
        // Selecting the guard menu item and idling runs the fragment switch before the fragment is
        // looked up.
        activity.dataBinding.menuGuardInfo.setChecked(true);
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuardInfoFragment) return (GuardInfoFragment) f;
        }
        throw new AssertionError("no guard tab");
    }

    /** Page 0 (WaveRTFragment) or 1 (ReportFragment) of the guard tab. */
    private static Fragment page(GuardInfoFragment guard, int index) {
        for (Fragment f : guard.getChildFragmentManager().getFragments()) {
            // Index 1 returns the ReportFragment, and index 0 returns the first child fragment
            // that is not one.
            if (f instanceof ReportFragment == (index == 1)) return f;
        }
        throw new AssertionError("no page " + index);
    }

    /** The surface a device gives a wave view once it shows. */
    private void surfaceCreated(BaseWaveView view) {
        // The bitmap is at least 1×1 because the view may not be laid out yet, and
        // Bitmap.createBitmap rejects zero sizes.
        Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        // The holder proxy answers lockCanvas with the offscreen canvas and returns null for every
        // other method.
        view.surfaceCreated((SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? screen : null));
        surfaces.add(view);
    }

    private static boolean drawn(BaseWaveView view) {
        for (WaveView.WaveViewModel model : view.getViewModels()) {
            // A model whose point is still at its original position has not drawn yet, so one
            // unmoved model makes the result false.
            if (model.getPoint().x == model.getOriginalPosition()) return false;
        }
        return true;
    }

    private static void assertLabel(String text, TextView label) {
        assertEquals(text, label.getText().toString());
        assertEquals(text.isEmpty() ? View.INVISIBLE : View.VISIBLE, label.getVisibility());
    }

    private static void click(View view) {
        view.performClick();
        // Each click is followed by 100 ms of looper time, so that posted UI work runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The start/stop button: the image above the "开始监测"/"结束监测" text. */
    private static View button(FragmentWaveMonitoringBinding b) {
        TextView label = find(b.getRoot(), "开始监测");
        if (label == null) label = find(b.getRoot(), "结束监测");
        // The start/stop button is the first child of the label's parent.
        return ((ViewGroup) label.getParent()).getChildAt(0);
    }

    private static CustomTipDialog tipDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing CustomTipDialog counts; null means none is open.
            if (d instanceof CustomTipDialog && d.isShowing()) return (CustomTipDialog) d;
        }
        return null;
    }

    /** Opens (start) or closes (end) a monitoring session on the server, as the app's button does. */
    private static void session(Long start, Long end) {
        TaskExeOverEntity body = new TaskExeOverEntity();
        body.setWorkType(1);
        body.setPersonId(UserManager.getInstance().getUserId());
        SelfMonitorBean bean = new SelfMonitorBean();
        // Either bound may be null: a start alone opens a session, and an end alone closes one.
        bean.setStartTime(start);
        bean.setEndTime(end);
        body.setData(bean);
        // Blocks on the first response and fails the test unless the server answers with code 200.
        assertEquals(200, HttpClient.getInstance().getApi().saveTaskDetail(body).blockingFirst().getCode());
    }

    private WebResourceRequest request(boolean page) {
        return (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? page : null);
    }

    private static int dayCells(View calendar) {
        int n = 0;
        for (TextView t : texts(calendar, new ArrayList<>())) {
            // Counts visible texts made only of digits, which are the day cells.
            if (t.isShown() && t.getText().toString().matches("\\d+")) n++;
        }
        return n;
    }

    private static TextView find(View root, String text) {
        // Returns the first TextView, in depth-first order, whose text equals the given text
        // exactly, or null if there is none.
        for (TextView t : texts(root, new ArrayList<>())) {
            if (t.getText().toString().equals(text)) return t;
        }
        return null;
    }

    private static List<TextView> texts(View view, List<TextView> found) {
        // Fills the given list depth-first, parent before children, and returns that same list.
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
