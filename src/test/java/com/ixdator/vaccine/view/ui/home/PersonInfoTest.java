/*
 * Robolectric tests for PersonInfoSettingActivity, the profile screen, in completion mode (no
 * extra) and view mode (entry_type 1), run against TestApp's local server. open() logs in, builds
 * the activity and keeps its PersonInfoViewModel in vm so tests can read the observable fields.
 * Helpers drive the UI: scan() writes a card file and feeds CameraActivity's result back, choose()
 * checks items in the latest popup window, pickAddress() walks the three-column address dialog,
 * and find() searches the view tree by text. The tests cover loading, card scanning and its
 * per-field failures, the group, disease and typed-number popups, address checks, the order in
 * which submit stops, the home tab after saving, site isolation and log out.
 */
package com.ixdator.vaccine.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.ixdator.vaccine.HsrgApp;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.TestApp;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.databinding.FragmentHomeBinding;
import com.ixdator.vaccine.utils.CalendarEvent;
import com.ixdator.vaccine.utils.CalendarProviderManager;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.ixdator.vaccine.view.ui.home.vm.PersonInfoViewModel;
import com.ixdator.vaccine.view.ui.login.LoginActivity;
import com.ixdator.vaccine.widget.ScoreWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {
    /**
     * key=value lines that CameraActivity reads from the file named by KEY_CARD_FILE; tests make
     * broken cards from it with String.replace.
     */
    private static final String CARD = "name=李四\ngender=男\nbirthday=19900307\nethnic=汉\nidNumber=110101199003071234\n";
    /**
     * Holds the card files written by scan() and is removed after every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PersonInfoSettingActivity activity;
    /**
     * Replaced on every open(), together with activity.
     */
    private PersonInfoViewModel vm;

    @Before
    public void setUp() {
        TestApp.useLocalServer();
    }

    @After
    public void tearDown() {
        // Clears the card path so that the file from one test is not read by the next.
        System.clearProperty(CameraActivity.KEY_CARD_FILE);
    }

    @Test
    public void theCompletionFormAndTheViewFormLoadTheProfile() {
        // A null intent opens completion mode.
        open("13900000701", null);
        assertEquals("个人信息完善", text(R.id.title));
        // The back text is hidden, so the completion form offers no way back.
        assertEquals(View.GONE, activity.findViewById(R.id.leftText).getVisibility());
        // The phone number field fills only when the profile has loaded.
        TestApp.await(() -> "13900000701".equals(vm.phoneNum.get()));
        // Before a card is scanned this is 1; in view mode it is 2.
        assertEquals(1, (int) vm.infoInputStata.get());
        assertEquals(View.VISIBLE, find("扫描身份证").getVisibility());
        assertEquals("居家隔离", activity.dataBinding.tvIsolate.getText().toString());
        assertEquals(View.VISIBLE, activity.dataBinding.tvHouseAddress.getVisibility());
        // Index 2 of getCompoundDrawables is the right-hand drawable; it appears on editable rows
        // and is null in view mode.
        assertNotNull(activity.dataBinding.tvGroup.getCompoundDrawables()[2]);

        open("13800000001", new Intent().putExtra("entry_type", 1));
        assertEquals("个人信息", text(R.id.title));
        assertEquals("返回", text(R.id.leftText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftText).getVisibility());
        assertNull(activity.dataBinding.tvGroup.getCompoundDrawables()[2]);
        // The name shows up as text once the view-mode profile has loaded.
        TestApp.await(() -> find("张三") != null);
        assertEquals(2, (int) vm.infoInputStata.get());
        assertEquals(2, (int) vm.isolateInputStata.get());
        assertEquals(View.GONE, find("扫描身份证").getVisibility());
        assertEquals("北京市海淀区学院路 1 号 2 单元 301", activity.dataBinding.tvHouseAddress.getText().toString());
        assertEquals(View.VISIBLE, find("44444444").getVisibility());
        // View mode hides submit and shows log out instead.
        assertEquals(View.GONE, find("提交").getVisibility());
        assertEquals(View.VISIBLE, find("退出登录").getVisibility());
    }

    @Test
    public void scanningTheCardFillsItsFieldsAndAnUnreadableFieldSaysWhich() throws IOException {
        open("13900000702", null);
        scan(CARD);
        assertEquals("李四", vm.name.get());
        assertEquals("男", vm.gender.get());
        assertEquals("1990 年 03 月 07 日", vm.birthday.get());
        assertEquals("汉", vm.nation.get());
        assertEquals("110101199003071234", vm.IDCardNum.get());
        assertEquals("北京市东城区", vm.nativePlace.get());
        assertEquals(View.VISIBLE, find("李四").getVisibility());
        // After a scan the scan row is hidden, which is why scan() looks for the rescan row first.
        assertEquals(View.GONE, find("扫描身份证").getVisibility());

        // An empty name is refused with a toast that names the field.
        scan(CARD.replace("name=李四", "name="));
        assertEquals("名字扫描失败，请从新扫描", TestApp.lastToast());
        // A card number cut down to four digits is refused with the card-number toast.
        scan(CARD.replace("idNumber=110101199003071234", "idNumber=1101"));
        assertEquals("身份证号码扫描失败，请从新扫描", TestApp.lastToast());
    }

    @Test
    public void theGroupAndDiseasePopupsFillTheirRows() {
        open("13900000703", null);
        TextView group = activity.dataBinding.tvGroup, symptom = activity.dataBinding.tvSymptom;
        View popup = choose(group, "境外入境人员");
        assertEquals("境外入境人员", group.getText().toString());
        // Picking a group sets grpupInputStata to 2 and removes the row's right-hand drawable.
        assertEquals(2, (int) vm.grpupInputStata.get());
        assertNull(group.getCompoundDrawables()[2]);
        // Confirming closes the popup.
        assertFalse(popupShowing());
        assertEquals(4, ((RecyclerView) popup.findViewById(R.id.scoreList)).getAdapter().getItemCount());

        // Confirming with nothing checked shows a toast and leaves the popup open.
        choose(symptom);
        assertEquals("请根据实际情况选择与您身体状况相符的选项", TestApp.lastToast());
        assertTrue(popupShowing());
        // "其它:哮喘" types the text into the 其它 row instead of clicking that row.
        popup = choose(symptom, "高血压", "糖尿病", "其它:哮喘");
        assertTrue(((RecyclerView) popup.findViewById(R.id.scoreList)).getLayoutManager() instanceof GridLayoutManager);
        // The choices are joined with commas, and the typed text appears without its 其它 label.
        assertEquals("高血压,糖尿病,哮喘", symptom.getText().toString());
        assertEquals(2, (int) vm.symptomInputStata.get());
        // each redraw of the "其它" row replaces its watcher
        assertEquals(1, shadowOf((EditText) ((View) find(popup, "其它").getParent()).findViewById(R.id.value2)).getWatchers().size());
    }

    /** No screen has a typed-number row yet, so the popup is opened the way the profile screen opens its own. */
    @Test
    public void aTypedNumberRowOpensKeepsOneWatcherAndRefusesANumberPastInt() {
        open("13900000708", null);
        List<String> chosen = new ArrayList<>();
        // The listener collects every string the window confirms.
        ScoreWindow window = new ScoreWindow(activity, false, chosen::add);
        window.setData(Arrays.asList("两周", "1000"));
        window.showPop(activity.dataBinding.tvGroup, 0.7f);
        // Idling lets the RecyclerView lay out its rows before a child is read.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = window.getContentView();
        EditText weeks = ((RecyclerView) popup.findViewById(R.id.scoreList)).getChildAt(1).findViewById(R.id.value);
        // The last value has 11 digits, beyond int's 2147483647.
        for (String text : new String[]{"1", "12", "12345678901"}) {
            weeks.setText(text);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Three text changes still leave only one watcher on the field.
        assertEquals(1, shadowOf(weeks).getWatchers().size());
        popup.findViewById(R.id.confirmBtn).performClick();
        // The oversized number is refused with a toast, and the window stays open.
        assertEquals("请输入大于0的数~", TestApp.lastToast());
        assertTrue(window.isShowing());
        weeks.setText("4");
        popup.findViewById(R.id.confirmBtn).performClick();
        // A valid "4" is confirmed as "4周", and only that one string reaches the listener.
        assertEquals(Arrays.asList("4周"), chosen);
    }

    @Test
    public void theAddressPickerNeedsAStreetDetail() {
        open("13900000704", null);
        TextView row = activity.dataBinding.tvHouseAddress;
        // An empty detail keeps the dialog open, shows a toast and leaves the row empty.
        Dialog dialog = pickAddress(row, "");
        assertEquals("请填写详细地址（街道门牌号）", TestApp.lastToast());
        assertTrue(dialog.isShowing());
        assertEquals("", row.getText().toString());

        ((EditText) dialog.findViewById(R.id.edtDetailAddress)).setText("天河路 8 号");
        // Confirms the same dialog again, with the province, city and district still selected.
        find(dialog.findViewById(R.id.apvAddress), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The row text is province + city + district + detail joined with no separator.
        assertEquals("广东省广州市天河区天河路 8 号", row.getText().toString());
        assertEquals(2, (int) vm.isolateInputStata.get());
        assertNull(row.getCompoundDrawables()[2]);
    }

    @Test
    public void submitStopsAtEachMissingPartThenSavesAndOpensHome() throws IOException {
        open("13900000705", null);
        // Submit checks the card, then the group, then the disease, then the address, stopping at
        // the first one missing.
        View submit = find("提交");
        submit.performClick();
        assertEquals("请扫描身份证正面信息", TestApp.lastToast());
        scan(CARD);
        submit.performClick();
        assertEquals("请填写隔离群体", TestApp.lastToast());
        choose(activity.dataBinding.tvGroup, "密切接触者");
        submit.performClick();
        assertEquals("请填写基础疾病", TestApp.lastToast());
        choose(activity.dataBinding.tvSymptom, "无");
        submit.performClick();
        assertEquals("请填写隔离的具体地址", TestApp.lastToast());
        pickAddress(activity.dataBinding.tvHouseAddress, "天河路 8 号");
        submit.performClick();
        // Saving is asynchronous, so the test waits for the MainActivity start.
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The completion flag is stored in the "user_manager" preferences.
        assertTrue(HsrgApp.getInstance().getSharedPreferences("user_manager", 0).getBoolean("user_info_complete", false));
        // the server starts the isolation today, so the home tab has its start and day counts
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FragmentHomeBinding home = DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView());
        TestApp.await(() -> "居家隔离".equals(home.parttionType.getText().toString()));
        // Today's local midnight, the start the server assigns.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(TimeUtil.convertMillisToData(today, "yyyy 年 MM 月 dd 日"), home.partitionTime.getText().toString());
        assertEquals("14", ((TextView) ((ViewGroup) home.needPartitionDaysTip.getParent()).getChildAt(0)).getText().toString());
        // Nothing has passed yet, so total days and remaining days are both 14.
        assertEquals("14", ((TextView) ((ViewGroup) home.surplusDaysTip.getParent()).getChildAt(0)).getText().toString());

        // Reopening in view mode for the same phone shows what the submit saved.
        open("13900000705", new Intent().putExtra("entry_type", 1));
        TestApp.await(() -> "李四".equals(vm.name.get()));
        assertEquals("密切接触者", vm.group.get());
        assertEquals("无", vm.symptom.get());
        assertEquals("广东省广州市天河区天河路 8 号", vm.detailAddress.get());
        assertEquals("北京市东城区", vm.nativePlace.get());
    }

    @Test
    public void aSiteIsolatedPersonSeesTheSiteAndSubmitsWithoutAnAddress() throws IOException {
        open("13900000707", null);
        // The isolation type arrives from the server, so the site rows are checked only after it
        // does.
        TestApp.await(() -> "站点隔离".equals(vm.isolate.get()));
        assertEquals("西城区集中医学观察点 2 号楼", activity.dataBinding.tvPartitionSite.getText().toString());
        assertEquals(View.VISIBLE, activity.dataBinding.tvPartitionSite.getVisibility());
        // Site isolation hides the address row, so submit does not ask for an address.
        assertEquals(View.GONE, activity.dataBinding.tvHouseAddress.getVisibility());
        scan(CARD);
        choose(activity.dataBinding.tvGroup, "密切接触者");
        choose(activity.dataBinding.tvSymptom, "无");
        find("提交").performClick();
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutDeletesTheRemindersClearsTheTokensAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long now = System.currentTimeMillis();
        // One event has the report reminder title and one does not, so the test can tell which
        // ones log out deletes.
        CalendarProviderManager.addCalendarEvent(app, new CalendarEvent("NPC观察软件邀请您填写每日上报信息", "", "", now, now + 60_000, 0, "FREQ=DAILY"));
        CalendarProviderManager.addCalendarEvent(app, new CalendarEvent("复诊", "", "", now, now + 60_000, 0, null));
        // create() alone is enough for log out to be able to finish this activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        open("13900000706", new Intent().putExtra("entry_type", 1));

        find("退出登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<CalendarEvent> left = CalendarProviderManager.queryAccountEvent(app, CalendarProviderManager.obtainCalendarAccountID(app));
        // Only the event without the report title is left in the app's calendar account.
        assertEquals(1, left.size());
        assertEquals("复诊", left.get(0).getTitle());
        // Log out leaves both tokens as empty strings.
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("", UserManager.getInstance().getRefreshToken());
        assertTrue(main.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Destroys the MainActivity this test created.
        main.destroy();
    }

    private void open(String phone, Intent intent) {
        TestApp.loginAs(phone);
        // buildActivity accepts a null intent; vm is read after setup so it belongs to the new
        // activity.
        activity = Robolectric.buildActivity(PersonInfoSettingActivity.class, intent).setup().get();
        vm = activity.viewModel;
    }

    /** Taps the scan row, lets the OCR camera stand-in capture the card and hands its result back. */
    private void scan(String card) throws IOException {
        // Writes the card as UTF-8 so its Chinese values survive, then publishes the path through
        // the system property CameraActivity reads.
        File file = folder.newFile();
        Files.write(file.toPath(), card.getBytes(StandardCharsets.UTF_8));
        System.setProperty(CameraActivity.KEY_CARD_FILE, file.getPath());
        // Once a card has been scanned the first row is hidden and the rescan row is used instead.
        View row = find("重新扫描").getVisibility() == View.VISIBLE ? find("重新扫描") : find("扫描身份证");
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // Removes the camera request from the profile activity's shadow so the result can be
        // matched to it.
        Intent request = shadow.getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        // CameraActivity finishes during setup, after setting its result.
        assertTrue(camera.isFinishing());
        // Hands the camera's result code and data back to the profile activity as if the camera
        // had returned.
        shadow.receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row, checks the given choices in its popup ("其它:text" types into that row) and confirms. */
    private View choose(TextView row, String... choices) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the popup the row tap just opened from the application shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String choice : choices) {
            // "其它:哮喘" splits into ["其它", "哮喘"]; a choice with no colon is a single part and is
            // clicked.
            String[] parts = choice.split(":");
            View item = find(popup, parts[0]);
            // Text goes into value2 of the matched label's row; a plain choice clicks the label's
            // parent row.
            if (parts.length > 1) ((EditText) ((View) item.getParent()).findViewById(R.id.value2)).setText(parts[1]);
            else ((View) item.getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every choice is applied before the single confirm.
        popup.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private boolean popupShowing() {
        // Reads the latest popup, so this reflects the last one opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    /** Taps the address row, picks 广东省 广州市 天河区, types the street detail and confirms. */
    private Dialog pickAddress(TextView row, String detail) {
        row.performClick();
        // The row tap opens the address dialog synchronously, so it is already the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.findViewById(R.id.apvAddress);
        String[] names = {"广东省", "广州市", "天河区"};
        for (int level = 0; level < names.length; level++) {
            // lists() returns the columns in depth-first order: province, city, district.
            ListView column = lists(picker).get(level);
            // Each column is read only after the previous level's click, so the loop relies on the
            // picker refilling the next column during that click.
            for (int i = 0; i < column.getAdapter().getCount(); i++) {
                // Clicks every item whose text matches, through the ListView's item click.
                if (names[level].equals(column.getAdapter().getItem(i))) column.performItemClick(null, i, i);
            }
        }
        ((EditText) dialog.findViewById(R.id.edtDetailAddress)).setText(detail);
        // 确定 is searched for inside the picker, not the whole dialog.
        find(picker, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<ListView> lists(View view) {
        List<ListView> found = new ArrayList<>();
        // A ListView is collected without searching its children, so only the columns are
        // returned.
        if (view instanceof ListView) found.add((ListView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(lists(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View find(String text) {
        // Searches the whole window, starting at the decor view.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // contentEquals compares the text with any CharSequence, spanned text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                // Depth-first, so the first match in child order wins; the result is null when
                // nothing matches.
                if (found != null) return found;
            }
        }
        return null;
    }
}
