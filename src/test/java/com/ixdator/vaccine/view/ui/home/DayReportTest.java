/*
 * Robolectric tests of the day report tab in MainActivity against the local test server, whose
 * clock is shifted so that the hours after today's 09:00 can be simulated. Each test calls openTab
 * first, which sets fragment; the helpers view, rows and button then find widgets in that fragment
 * by id, by hint or by position in the tree, idling the main looper first so that bindings apply.
 * Entering a temperature goes through an AlertDialog and choosing a symptom score through a popup
 * list, and both are driven by hand. tearDown resets the server clock offset so that later tests
 * see real time.
 */
package com.ixdator.vaccine.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.ixdator.vaccine.view.ui.home.fragment.DayReportFragment;
import com.ixdator.vaccine.view.ui.questioninfo.DayReportHistoryInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DayReportTest {
    /**
     * One hour in milliseconds, used to move the server clock in whole or half hours.
     */
    private static final long HOUR = 3_600_000L;
    /** Today 09:00 on this machine's clock: the server's clock is set there, so hours pass within the day. */
    private final long nine = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    private MainActivity activity;
    private DayReportFragment fragment;

    @Before
    public void setUp() {
        TestApp.useLocalServer();
        // Every test begins with the server's clock reading 09:00 today.
        serverTime(nine);
    }

    @After
    public void tearDown() {
        // Clears the offset so that the shifted clock does not leak into other tests.
        TestApp.server().setClockOffset(0);
    }

    @Test
    public void aReportIsFilledInCheckedFieldByFieldAndPosted() {
        openTab("13900000801");
        // The cell before numTimes shows today's date; numTimes reads "1" before the first report
        // of the day.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日")), today().getText().toString());
        assertEquals("1", view(R.id.numTimes).getText().toString());

        // The submit checks run in this field order: on each pass field i is still empty, so
        // pressing submit must toast its prompt, after which the field is filled.
        String[] toasts = {"请填写体温", "请选择精神状态值", "请选择肌肉酸疼值", "请选择乏力值", "请选择咳嗽值", "请选择胸闷值", "请选择喘气值", "请选择腹泻值"};
        List<TextView> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            button().performClick();
            assertEquals(toasts[i], TestApp.lastToast());
            // 37.35 is shown with one decimal as 37.3, which is above 37.2 and so labelled fever.
            if (i == 0) enterTemperature("37.35", "发烧，37.3");
            else pickScore(rows.get(i), i % 4);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i == 0 ? "发烧，37.3" : String.valueOf(i % 4), rows.get(i).getText().toString());
        }
        button().performClick();
        // After a successful post the count still reads 1 and the button stops taking clicks until
        // the next report opens.
        TestApp.await(() -> "1".equals(view(R.id.numTimes).getText().toString()) && !button().isClickable());
        assertEquals("上报成功", TestApp.lastToast());
        // The second report opens four hours after the first; the post happened soon after the
        // 09:00 set in setUp, so between 3 h 50 min and 3 h 59 min remain.
        assertTrue(button().getText().toString().startsWith("距离今日第二次上报还有03小时5"));
        // The posted temperature stays in the form after the post.
        assertEquals("发烧，37.3", rows.get(0).getText().toString());

        view(R.id.rightText).performClick();
        assertEquals(DayReportHistoryInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTemperatureDialogKeepsABadValueAndMarksOnlyAboveThirtySevenTwoAsFever() {
        openTab("13900000802");
        view(R.id.temp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = find(dialog.getWindow().getDecorView(), EditText.class).get(0);
        // ".." is rejected with a prompt, the dialog stays open, and the temperature row stays
        // empty.
        edit.setText("..");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请正确输入不超过四位的体温值", TestApp.lastToast());
        assertTrue(dialog.isShowing());
        assertEquals("", view(R.id.temp).getText().toString());

        edit.setText("37.2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Spanned text = (Spanned) view(R.id.temp).getText();
        assertEquals("正常，37.2", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // 37.2 is normal, not fever; the coloured span covers "正常，", the first three characters.
        assertEquals(0xFFFFA133, spans[0].getForegroundColor());
        assertEquals(3, text.getSpanEnd(spans[0]));
    }

    @Test
    public void theSecondReportOpensFourHoursAfterTheFirstAndTwoCloseTheDay() {
        openTab("13900000803");
        enterTemperature("36.5", "正常，36.5");
        List<TextView> rows = rows();
        for (int i = 1; i < rows.size(); i++) pickScore(rows.get(i), 0);
        // The clock is reset just before posting, so the first report is sent at 09:00.
        serverTime(nine);
        button().performClick();
        TestApp.await(() -> !button().isClickable());

        // At 12:30 half an hour is still left, so the countdown reads 00 hours and the button
        // stays disabled.
        serverTime(nine + 4 * HOUR - HOUR / 2);
        showAgain();
        TestApp.await(() -> button().getText().toString().startsWith("距离今日第二次上报还有00小时"));
        assertFalse(button().isClickable());

        // At 13:30, more than four hours after the first report, the second report is open.
        serverTime(nine + 4 * HOUR + HOUR / 2);
        showAgain();
        TestApp.await(() -> "2".equals(view(R.id.numTimes).getText().toString()));
        assertEquals("上报问卷", button().getText().toString());
        assertTrue(button().isClickable());

        // 38 is displayed with one decimal as 38.0.
        enterTemperature("38", "发烧，38.0");
        button().performClick();
        // After the second report the button is gone and the temperature row no longer takes
        // clicks, so two reports close the day.
        TestApp.await(() -> button().getVisibility() == View.GONE);
        assertEquals("2", view(R.id.numTimes).getText().toString());
        assertEquals("发烧，38.0", rows.get(0).getText().toString());
        assertFalse(rows.get(0).isClickable());
    }

    /** Logs the phone in, starts the main screen and opens the day report tab once it has loaded. */
    private void openTab(String phone) {
        TestApp.loginAs(phone);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checking the menu item switches the shown tab, and the idle lets that fragment
        // transaction run.
        activity.dataBinding.menuDayReport.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (DayReportFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DayReportFragment).findFirst().get();
        // An empty count means the tab has not loaded its state yet.
        TestApp.await(() -> !view(R.id.numTimes).getText().toString().isEmpty());
    }

    /** Leaves the tab for the home tab and comes back. */
    private void showAgain() {
        // The idle between the two checks lets the switch to home happen, so returning to the
        // report tab shows it again.
        activity.dataBinding.menuHome.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.dataBinding.menuDayReport.setChecked(true);
    }

    private void serverTime(long millis) {
        // The offset is the target minus the current time, so the server's "now" lands on the
        // target; for example, 13:30 minus a real 09:00 gives +4.5 h.
        TestApp.server().setClockOffset(millis - System.currentTimeMillis());
    }

    private void enterTemperature(String typed, String shown) {
        view(R.id.temp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(typed);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(shown, view(R.id.temp).getText().toString());
    }

    /** Taps the row, picks the item of day_info_value at that index in the popup and confirms. */
    private void pickScore(TextView row, int item) {
        row.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        RecyclerView list = content.findViewById(R.id.scoreList);
        // The popup's content is not laid out by any activity window, so the list is measured and
        // laid out by hand, 1080 px wide and at most 2000 px tall, which makes its children exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View choice = list.getChildAt(item);
        // The chosen child must show day_info_value[item], which ties the index to the value that
        // the row later displays.
        assertEquals(activity.getResources().getStringArray(R.array.day_info_value)[item],
                ((TextView) choice.findViewById(R.id.value)).getText().toString());
        choice.findViewById(R.id.item1Root).performClick();
        content.findViewById(R.id.confirmBtn).performClick();
        assertFalse(popup.isShowing());
    }

    /** A view of the tab once the main looper has run (bindings apply there). */
    private TextView view(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView().findViewById(id);
    }

    private TextView today() {
        // The date cell is the first child of numTimes' parent.
        return (TextView) ((ViewGroup) view(R.id.numTimes).getParent()).getChildAt(0);
    }

    /** The temperature row, then the seven symptom rows, in screen order. */
    private List<TextView> rows() {
        List<TextView> rows = new ArrayList<>();
        rows.add(view(R.id.temp));
        for (TextView t : find(fragment.getView(), TextView.class)) {
            // Symptom rows are recognised by their "点击选择" hint and are collected in tree order,
            // which matches the order of the submit prompts.
            if (t.getHint() != null && "点击选择".contentEquals(t.getHint())) rows.add(t);
        }
        return rows;
    }

    private TextView button() {
        ViewGroup form = (ViewGroup) view(R.id.temp).getParent().getParent();
        // The submit button is the last child of the form that holds the temperature row's parent.
        return (TextView) form.getChildAt(form.getChildCount() - 1);
    }

    /**
     * Collects matching views depth-first, parent before children, so results follow the view
     * tree's order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
