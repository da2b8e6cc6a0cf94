package com.ixdator.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdator.vaccine.base.databind.ToolBinding;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.http.DialogObserver2;
import com.ixdator.vaccine.io.http.DialogObserver3;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.utils.AdjustResizeHelper;
import com.ixdator.vaccine.utils.DensityUtil;
import com.ixdator.vaccine.utils.ProgressBarUtil;
import com.ixdator.vaccine.utils.Tools;
import com.ixdator.vaccine.view.ui.login.LoginActivity;
import com.ixdator.vaccine.widget.ClearEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** Toolkit classes that no screen reaches yet, used as an activity or a view model would. */
@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {
    private LoginActivity activity;
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.useLocalServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void clearEditTextShowsItsIconWithTextAndATapOnItClearsTheText() {
        ClearEditText phone = activity.dataBinding.edtPhone;
        // Index 2 is the right-hand compound drawable: it is absent while the field is empty and
        // present once there is text.
        assertNull(phone.getCompoundDrawables()[2]);
        phone.setText("139");
        assertNotNull(phone.getCompoundDrawables()[2]);

        // One pixel left of the right padding; for example, width 300 with right padding 20 gives
        // x = 279, and a down and up there clear the text.
        float x = phone.getWidth() - phone.getPaddingRight() - 1;
        phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("", phone.getText().toString());
        assertNull(phone.getCompoundDrawables()[2]);
    }

    @Test
    public void singleClickDropsASecondClickWithinTheInterval() {
        View view = new View(activity);
        ToolBinding.onSingleClick(view, v -> seen.add(v));
        // Both clicks fall within the interval, so only the first reaches the listener.
        view.performClick();
        view.performClick();
        assertEquals(1, seen.size());
    }

    @Test
    public void adjustResizeLiftsTheContentAboveTheKeyboardUntilItCloses() {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int screen = DensityUtil.portraitScreenHeight;
        AdjustResizeHelper.adjustKeyboardResize(activity);

        // A keyboard a third of the screen tall becomes bottom padding of that size; closing it
        // sets the padding back to 0.
        keyboard(content, screen / 3);
        assertEquals(screen / 3, content.getPaddingBottom());
        keyboard(content, 0);
        assertEquals(0, content.getPaddingBottom());
    }

    @Test
    public void dialogObserver2ShowsLoadingAndHandsOnOnlyAnswersTheServerAccepts() {
        // No dialog is given, so the observer shows its own loading dialog, which is fetched next
        // as the latest dialog.
        HttpClient.getInstance().getNCPVerificationCode("13900001001", 3).subscribe(new Recorder2(null));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestApp.await(() -> seen.contains(false));
        // An accepted answer yields its code 200 from onNext0, followed by onFinish(false).
        assertEquals(Arrays.asList(200, false), seen);
        assertFalse(loading.isShowing());

        seen.clear();
        Dialog given = ProgressBarUtil.getWaitingProgressDialogMatch(activity);
        // Adds one to the issued code and wraps it at a million: 123456 gives 123457 and 999999
        // gives "0", so it never matches the real code.
        String wrong = String.valueOf((Integer.parseInt(TestApp.lastSmsCode("13900001001")) + 1) % 1000000);
        HttpClient.getInstance().checkNCPVC("13900001001", 3, wrong).subscribe(new Recorder2(given));
        assertTrue(given.isShowing());
        TestApp.await(() -> seen.contains(false));
        // The server rejects the code, so onNext0 is skipped and onFinish still reports false; a
        // toast shows the rejection text and the given dialog is hidden.
        assertEquals(Arrays.asList(false), seen);
        assertEquals("验证码错误", TestApp.lastToast());
        assertFalse(given.isShowing());
    }

    @Test
    public void dialogObserver3HandsTheBodyOnOrReportsANetworkError() {
        ResponseBody body = ResponseBody.create(MediaType.parse("text/plain"), "abc");
        // just() emits synchronously, so the body with success true, and then onFinish(false), are
        // already recorded.
        Observable.just(body).subscribe(new Recorder3(null));
        assertEquals(Arrays.asList(body, true, false), seen);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        seen.clear();
        Dialog given = ProgressBarUtil.getWaitingProgressDialogMatch(activity);
        // An IOException yields the network-error toast and only onFinish(true), and the given
        // dialog is dismissed.
        Observable.<ResponseBody>error(new IOException("offline")).subscribe(new Recorder3(given));
        assertEquals("网络错误", TestApp.lastToast());
        assertEquals(Arrays.asList(true), seen);
        assertFalse(given.isShowing());
    }

    @Test
    public void dismissLoadingHidesTheDialogItIsGivenAndKeepsTheLoadingDialog() {
        activity.showLoading();
        Dialog loading = activity.getLoadingDialog();
        Dialog given = ProgressBarUtil.getWaitingProgressDialogMatch(activity);
        given.show();
        // Dismissing a given dialog leaves the activity's own loading dialog showing until the
        // no-argument call.
        activity.dismissLoading(given);
        assertFalse(given.isShowing());
        assertTrue(loading.isShowing());
        activity.dismissLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void spansColourTheStarredCharacterRedAndTheTextBeforeItGray() {
        TextView title = new TextView(activity);
        title.setText("体温*");
        // In "体温*" index 2 is the star, so characters 0-2 turn gray #666666 and 2-3 turn red
        // #FF0000. putChar2Red finds the star by itself and adds no spans when there is none.
        ToolBinding.setTextSpan(title, 2);
        assertEquals(Arrays.asList("0-2 #666666", "2-3 #FF0000"), spans((Spanned) title.getText()));
        assertEquals(Arrays.asList("0-2 #666666", "2-3 #FF0000"), spans(Tools.putChar2Red("体温*")));
        assertEquals(Arrays.asList(), spans(Tools.putChar2Red("体温")));
        title.setText("");
        ToolBinding.setTextSpan(title, 0);
        assertEquals("", title.getText().toString());
    }

    @Test
    public void ageCountsAYearOnlyOnceTheBirthdayHasCome() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // A birth exactly 30 years ago today counts as 30; moving it one day later leaves the
        // birthday still ahead, which gives 29.
        assertEquals(30, Tools.getAge(birth.getTime()));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, Tools.getAge(birth.getTime()));
    }

    private static List<String> spans(Spanned text) {
        List<String> found = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Each span is written as start-end #RRGGBB; masking with 0xFFFFFF drops the alpha
            // byte.
            found.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span) + String.format(" #%06X", span.getForegroundColor() & 0xFFFFFF));
        }
        return found;
    }

    /** Opens (height > 0) or closes the keyboard: the window's visible frame loses that height. */
    private static void keyboard(View content, int height) {
        // The display shrinks by the keyboard height, and the relayout plus 100 ms of looper time
        // let the layout pass and any posted work run.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(DensityUtil.portraitScreenHeight - height);
        content.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Records the result code from onNext0 and the error flag from onFinish into seen.
     */
    private class Recorder2 extends DialogObserver2<HttpResult> {
        Recorder2(Dialog loadingDialog) {
            super(loadingDialog);
        }

        @Override
        public void onNext0(HttpResult body) {
            seen.add(body.getCode());
        }

        @Override
        public void onFinish(boolean isError) {
            seen.add(isError);
        }
    }

    private class Recorder3 extends DialogObserver3<ResponseBody> {
        Recorder3(Dialog loadingDialog) {
            super(loadingDialog);
        }

        @Override
        public void onNext(ResponseBody body, boolean success) {
            seen.add(body);
            seen.add(success);
        }

        @Override
        public void onFinish(boolean isError) {
            seen.add(isError);
        }
    }
}
