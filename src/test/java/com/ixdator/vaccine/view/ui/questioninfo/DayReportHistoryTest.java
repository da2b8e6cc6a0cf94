/*
 * Robolectric tests of the day-report history screen: its empty and error views with retry, how
 * reports are paired two to a row, a refused request, and the trend-chart web page. Reports are
 * saved through the app's own HttpClient while the server clock is shifted to a chosen day and
 * hour, so the server records them at that time. Each test logs in with its own phone number, so
 * reports saved in one test never show up in another. tearDown resets the clock that post shifts.
 */
package com.ixdator.vaccine.view.ui.questioninfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.DayInfoEntity;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.view.ui.FragmentContainerActivity;
import com.ixdator.vaccine.view.ui.login.fragment.WebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DayReportHistoryTest {
    private DayReportHistoryInfoActivity activity;

    @Before
    public void setUp() {
        // The reports and history requests both go to the local server, which must be chosen
        // before login.
        TestApp.useLocalServer();
    }

    @After
    public void tearDown() {
        TestApp.server().setClockOffset(0);
    }

    @Test
    public void theHistoryShowsReportsTwoARowAndItsEmptyAndErrorViewsRetry() {
        TestApp.loginAs("13900000811");
        activity = Robolectric.buildActivity(DayReportHistoryInfoActivity.class).setup().get();
        // A new account has no reports, so the screen shows the error layout with its empty-data
        // text, and the list container is hidden.
        TestApp.await(() -> activity.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(activity.findViewById(R.id.errorText)));
        assertEquals(View.GONE, activity.dataBinding.swipLayout.getVisibility());

        // One report, made yesterday at 09:00.
        post(-1, 9, "36.6");
        // Retry fetches the list again, this time finding the new report.
        activity.findViewById(R.id.errorRetry).performClick();
        // A single report fills a single row.
        TestApp.await(() -> rows().getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.dataBinding.swipLayout.getVisibility());

        // newest first from the server, paired, then the rows reversed: (yesterday, none), (today 14:00, today 09:00)
        post(0, 9, "37.5");
        post(0, 14, "36.8");
        // autoRefresh fires the refresh listener, so the list reloads without a swipe.
        activity.dataBinding.swipLayout.autoRefresh();
        // Three reports make two rows: yesterday's report on its own, and today's two paired
        // together.
        TestApp.await(() -> rows().getAdapter().getItemCount() == 2);
        // Row 0 holds only yesterday's report, so its second slot is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.tvDay2).getVisibility());
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so row 1 is
        // scrolled into view first.
        rows().scrollToPosition(1);
        View row = row(1);
        assertTrue(text(row.findViewById(R.id.tvDay1)).endsWith(" 14时00分"));
        assertTrue(text(row.findViewById(R.id.tvDay2)).endsWith(" 09时00分"));
        // The label comes from the temperature: 36.8 gets the first label and 37.5 the second.
        assertEquals("正常，36.8", text(row.findViewById(R.id.temp1)));
        assertEquals("发烧，37.5", text(row.findViewById(R.id.temp2)));

        // A different saved user id makes the server refuse the history request. The screen shows
        // its load-failed text, and the server's message is shown as a toast.
        UserManager.getInstance().saveUserId("user-0001");
        activity.dataBinding.swipLayout.autoRefresh();
        TestApp.await(() -> activity.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals("加载失败，请检查网络后重试", text(activity.findViewById(R.id.errorText)));
        assertEquals("无权访问该人员的数据", TestApp.lastToast());
    }

    @Test
    public void theTrendChartOpensTheServersPageForThisUser() throws IOException {
        TestApp.loginAs("13900000812");
        // Posted before the screen opens, so the chart page has a value to show.
        post(0, 9, "36.9");
        activity = Robolectric.buildActivity(DayReportHistoryInfoActivity.class).setup().get();
        // rightText in the title bar starts the chart screen, and the intent it started is used to
        // build the container.
        activity.findViewById(R.id.rightText).performClick();
        Intent chart = shadowOf(activity).getNextStartedActivity();
        FragmentContainerActivity container = Robolectric.buildActivity(FragmentContainerActivity.class, chart).setup().get();
        WebFragment web = (WebFragment) container.getSupportFragmentManager().getFragments().get(0);
        // Runs the fragment's pending main-thread work so its title and WebView load are done
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("历史上报", text(web.getView().findViewById(R.id.title)));

        String url = shadowOf((WebView) web.getView().findViewById(R.id.myWebView)).getLastLoadedUrl();
        assertEquals("https://127.0.0.1:" + TestApp.server().getPort() + "/ncp/tendencyChart?pid=" + UserManager.getInstance().getUserId(), url);
        // Robolectric's WebView fetches nothing, so the test opens the URL itself. The \A
        // delimiter reads the whole page as one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            assertTrue(page.useDelimiter("\\A").next().contains("36.9"));
        }
    }

    /** Saves a report through the app's own client with the server's clock at that day and hour. */
    private static void post(int days, int hour, String temp) {
        // Epoch milliseconds of the local date shifted by days, at hour:00 in the system zone. For
        // example, days -1 and hour 9 give yesterday at 09:00.
        long at = LocalDate.now().plusDays(days).atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Offset = target minus now, negative for a past time, so the server's clock reads that
        // moment while this request runs.
        TestApp.server().setClockOffset(at - System.currentTimeMillis());
        DayInfoEntity report = new DayInfoEntity();
        report.setPid(UserManager.getInstance().getUserId());
        report.setTemp(temp);
        // The symptom fields get fixed values. Only the temperature is checked.
        report.setSpirit(0);
        report.setMuscle(1);
        report.setWeak(2);
        report.setBex(3);
        report.setChest(0);
        report.setGasp(1);
        report.setDiarrhea(2);
        // blockingFirst waits for the reply, so the report is stored before the next post moves
        // the clock. The 200 is the code in the reply body.
        assertEquals(200, HttpClient.getInstance().getApi().postNCPDayInfo(report).blockingFirst().getCode());
    }

    private RecyclerView rows() {
        return activity.dataBinding.historyReportData;
    }

    private View row(int position) {
        // Lets any pending layout after a data change finish before the view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
