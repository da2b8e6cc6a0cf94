/*
 * Supplies the home screen. On creation it fetches the user's isolation details into bound fields
 * and signals the view through getDataOver or onError. A tap on calendarSet asks for calendar
 * permissions, then checks the device calendar for the daily 09:00 and 16:00 report reminders. It
 * adds whichever is missing as a daily repeating event that runs for the remaining isolation days.
 * Other public methods open the profile editor, the dialer for the isolation site or the breathing
 * video, or post an EventBus event for the report page.
 */
package com.ixdator.vaccine.view.ui.home.vm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.AppManager;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.event.DeviceWearEvent;
import com.ixdator.vaccine.event.HomeEntranceEvent;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.UserInfo;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.utils.AdvanceTime;
import com.ixdator.vaccine.utils.CalendarEvent;
import com.ixdator.vaccine.utils.CalendarProviderManager;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.view.ui.breathingexercise.BreathingExerciseDetailActivity;
import com.ixdator.vaccine.view.ui.home.PersonInfoSettingActivity;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeViewModel extends IAViewModel {
    // 姓名
    public ObservableField<String> name = new ObservableField<>();
    //隔离方式
    public ObservableField<String> isolate = new ObservableField<>();
    //隔离开始时间
    public ObservableField<String> partitionStartTime = new ObservableField<>();
    //隔离场所电话
    public ObservableField<String> partitionSitePhone = new ObservableField<>();
    //隔离地址
    public ObservableField<String> partitionAddress = new ObservableField<>();
    //隔离图
    public ObservableField<Integer> partitionImg = new ObservableField<>(1);
    //需要隔离多少天
    public ObservableField<Integer> needPartitionDays = new ObservableField<>();

    /**
     * Remaining isolation days, used as the COUNT of each reminder's daily recurrence.
     */
    public ObservableField<Integer> surplusPartitionDays = new ObservableField<>();


    /**
     * Gets "over" once user info with an isolation mode has been applied; onError gets "noData"
     * when that mode is missing and "error" when the request fails.
     */
    public final MutableLiveData<String> getDataOver = new MutableLiveData<>();
    public final MutableLiveData<String> onError = new MutableLiveData<>();

    //设置9点日历提醒
    private boolean nineCalendar = false;
    /**
     * Like nineCalendar, set once a matching reminder is found; neither flag is ever reset, so
     * after one find, later checks never add that time again.
     */
    private boolean sixteenCalendar = false;
    /**
     * Set when the reminder button is tapped, so the "already set" toast answers that tap.
     */
    private boolean isClickCalendar = false;
    /**
     * Appended to a "yyyy-MM-dd" date to build or match a full timestamp; the leading space is
     * part of that format.
     */
    private String nine = " 09:00:00";
    private String sixteen = " 16:00:00";
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR};

    public HomeViewModel(Application application, IACommonViewModel iaCommonViewModel) {
        super(application, iaCommonViewModel);
        // User info loading starts at construction, and surplusPartitionDays is filled from it.
        getUserInfo();
    }

    /**
     * CALENDAR权限
     */
    private void getCalendarPermission() {
        Activity mActivity = AppManager.getAppManager().currentActivity();
        // On denial a dialog explains the need: "授予" goes on to querryCalendar anyway, while
        // cancel requests the permissions again. On grant the calendar is queried directly.
        AndPermission.with(mActivity).runtime().permission(permissions).onDenied(e ->
                new MaterialDialog.Builder(mActivity)
                        .title(R.string.tip)
                        .content("NCP医学观察将要使用日历提醒事件权限,用于提醒每日上报事件")
                        .positiveText("授予")
                        .onPositive((dialog, which) -> {
                            querryCalendar();
                        })
                        .negativeText(R.string.cancel)
                        .onNegative((dialog, which) -> {
                            getCalendarPermission();
                        }).show())
                .onGranted(e -> {
                    querryCalendar();
                }).start();
    }

    private void querryCalendar() {
        // Only events of the account from obtainCalendarAccountID that carry the exact title
        // addCalendarEvent uses are considered.
        long accountId = CalendarProviderManager.obtainCalendarAccountID(getApplication());
        List<CalendarEvent> calendarEvents = CalendarProviderManager.queryAccountEvent(getApplication(), accountId);
        if (calendarEvents != null) {
            for (CalendarEvent c : calendarEvents) {
                if (c.getTitle().equals("NPC观察软件邀请您填写每日上报信息")) {
                    long end = c.getEnd();
                    String today = TimeUtil.convertMillisToData(end, "yyyy-MM-dd");
                    String curr = TimeUtil.convertMillisToData(end, "yyyy-MM-dd HH:mm:ss");
                    // An event counts for a time only if its end falls exactly on that clock time
                    // of its own day. addCalendarEvent sets the end to the reminder time itself,
                    // so events it created are found here.
                    if (curr.equals(today + nine)) {
                        nineCalendar = true;
                    }
                    if (curr.equals(today + sixteen)) {
                        sixteenCalendar = true;
                    }
                }
            }
        }
        // The "already set" toast appears only when both reminders exist and a tap started the
        // check; a newly added reminder reports through addCalendarEvent's own toast instead.
        if (nineCalendar && sixteenCalendar && isClickCalendar) {
            ToastUtil.show("每日上报提醒已设置，返回手机桌面后可打开日历查看详情");
        }
        if (!nineCalendar) {
            addCalendarEvent(nine);
        }
        if (!sixteenCalendar) {
            addCalendarEvent(sixteen);
        }
    }

    private void addCalendarEvent(String time) {
        // Today's local date plus the given time, parsed back to millis; the event starts one
        // minute earlier (remindTime − 60,000 ms) and ends at remindTime.
        long remindTime = TimeUtil.convertToMills(TimeUtil.convertMillisToData(System.currentTimeMillis(), "yyyy-MM-dd") + time, "yyyy-MM-dd HH:mm:ss");
        // The recurrence repeats daily with COUNT from surplusPartitionDays, e.g. 5 remaining days
        // gives "FREQ=DAILY;INTERVAL=1;COUNT=5".
        CalendarEvent event = new CalendarEvent("NPC观察软件邀请您填写每日上报信息",
                "本提醒为NCP观察软件账号：" + UserManager.getInstance().getUserPhone() + "专用", "NCP观察软件", remindTime - (60 * 1000), remindTime,
                AdvanceTime.FIVE_MINUTES, "FREQ=DAILY;INTERVAL=1;COUNT=" + surplusPartitionDays.get());
        int result = CalendarProviderManager.addCalendarEvent(getApplication(), event);
        // 0 means success, -1 failure and -2 missing permission; any other result shows nothing.
        if (0 == result) {
            ToastUtil.show("隔离期间" + time.trim() + "提醒上报信息设置成功");
        } else if (-1 == result) {
            ToastUtil.show("隔离期间" + time.trim() + "提醒上报信息设置失败");
        } else if (-2 == result) {
            ToastUtil.show("没有权限");
        }
    }

    /**
     * 编辑个人信息
     */
    public void personInfo() {
        Intent intent = new Intent();
        intent.putExtra("entry_type", 1);
        startActivity(PersonInfoSettingActivity.class, intent);

    }

    /**
     * 呼叫隔离场所
     */
    public void callSitePhone(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + partitionSitePhone.get());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 跳转到上报页面
     */
    public void dayReportPage() {
        // Only posts the event; any page change happens in whichever EventBus subscriber handles
        // HomeEntranceEvent.
        EventBus.getDefault().post(new HomeEntranceEvent(0));
    }

    /**
     * 播放腹式呼吸视频
     */

    public void playVideo() {
        startActivity(BreathingExerciseDetailActivity.class);
    }


    public void calendarSet() {
        // The flag is never cleared, so every later check in this view model also counts as
        // tapped.
        isClickCalendar = true;
        getCalendarPermission();
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {

        HttpClient.getInstance().getNCPUserInfo(UserManager.getInstance().getUserId()).subscribe(new DialogObserver<HttpResult<UserInfo>>() {
            @Override
            public void onNext(HttpResult<UserInfo> httpResult, boolean isOk) {
                if (isOk) {
                    UserInfo data = httpResult.getData();
                    if (data!=null){
                        // The person id is saved and the device number is broadcast before the
                        // mode is checked, so both happen even when the mode is missing.
                        UserManager.getInstance().savePersonZid(data.getPersonZid());
                        EventBus.getDefault().post(new DeviceWearEvent(data.getDeviceNum()));
                        name.set(data.getName());
                        if (data.getWay() != null) {
                            // way must be an integer string or parseInt throws; "0" means home
                            // isolation and any other value means site isolation, both with the
                            // same address text.
                            partitionImg.set(Integer.parseInt(data.getWay()));
                            String address = "隔离地点：" + data.getIsolates();
                            if (data.getWay().equals("0")) {
                                isolate.set("居家隔离");
                                partitionAddress.set(address);
                            } else {
                                isolate.set("站点隔离");
                                partitionAddress.set(address);
                            }
                            partitionSitePhone.set(data.getIsoPhone());
                            partitionStartTime.set(TimeUtil.convertMillisToData(data.getIsolateStartTime(), "yyyy 年 MM 月 dd 日"));
                            needPartitionDays.set(data.getTotal());
                            surplusPartitionDays.set(data.getRemian());
                            getDataOver.setValue("over");
                        } else {
                            ToastUtil.show("数据获取失败");
                            onError.setValue("noData");
                        }

                    }else {
                        // A successful reply without data shows a toast but posts nothing to
                        // onError or getDataOver.
                        ToastUtil.show("数据为空");
                    }
                } else {
                    onError.setValue("error");
                    ToastUtil.show(httpResult.getMessage());
                }
            }
        });
    }
}
