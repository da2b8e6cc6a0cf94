/*
 * Backs a twice-daily health questionnaire screen. On creation it loads today's reports from the
 * server and decides whether the form is open, locked for four hours after a first report, or
 * finished after a second. Taps on form rows go by position through click to a temperature input
 * dialog or a score picker, and both write into the observable fields the layout binds to.
 * postQuestion validates those same fields in a fixed order and builds a DayInfoEntity from them.
 * On success it reloads today's reports, so the lock state and counters refresh.
 */
package com.ixdator.vaccine.view.ui.home.vm;

import android.app.Activity;
import android.app.Application;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.AppManager;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.DayInfoEntity;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.SingleDayUpInfoBean;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.widget.ScoreWindow;

import java.util.Arrays;
import java.util.List;

public class DayReportViewModel extends IAViewModel {

    /**
     * Server date of the current time as "MM月dd日", filled by getTodayPostInfo from the server's
     * clock rather than the device's.
     */
    public ObservableField<String> today = new ObservableField<>();
    /**
     * Which of the day's two reports the form stands for, "1" or "2", set only from the server
     * reply in getTodayPostInfo.
     */
    public ObservableField<String> mumber = new ObservableField<>();


    /**
     * Holds a label, the full-width comma "，" and the number, e.g. "正常，36.5"; postQuestion strips
     * everything up to that comma before sending.
     */
    public ObservableField<String> temperature = new ObservableField<>();
    /**
     * Each score field holds a string that postQuestion turns back into an int with
     * Integer.parseInt, whether it came from the picker or from setData.
     */
    public ObservableField<String> mentality = new ObservableField<>();
    public ObservableField<String> DOMS = new ObservableField<>();
    public ObservableField<String> fatigue = new ObservableField<>();
    public ObservableField<String> cough = new ObservableField<>();
    public ObservableField<String> hestTightness = new ObservableField<>();
    public ObservableField<String> asping = new ObservableField<>();
    public ObservableField<String> diarrhea = new ObservableField<>();


    public ObservableField<String> postText = new ObservableField<>("上报问卷");
    /**
     * Set false only once two reports exist for the day; nothing in this class sets it back to
     * true.
     */
    public ObservableField<Boolean> canPostData = new ObservableField<>(true);
    /**
     * False while the four-hour lock runs or after the second report; true again once a single
     * report is older than four hours.
     */
    public ObservableField<Boolean> canClick = new ObservableField<>(true);

    //是文字设置颜色
    public final MutableLiveData setTextColorLiveData = new MutableLiveData();


    public DayReportViewModel(Application application, IACommonViewModel iaCommonViewModel) {
        super(application, iaCommonViewModel);

        // Loads today's state at construction, so the bound fields and the lock are in place
        // before the user can submit.
        getTodayPostInfo();

    }


    /**
     * 上报问卷
     */
    public void postQuestion() {
        DayInfoEntity entity = new DayInfoEntity();

        // Checks run top to bottom and stop at the first empty field with a toast, so nothing is
        // sent unless all eight values are present.
        entity.setPid(UserManager.getInstance().getUserId());
        if (TextUtils.isEmpty(temperature.get())) {
            ToastUtil.show("请填写体温");
            return;
        }
        // indexOf returns -1 when no "，" is present, giving substring(0) and the whole text; for
        // "发烧，37.5" it yields "37.5".
        entity.setTemp(temperature.get().substring(temperature.get().indexOf("，") + 1));
        if (TextUtils.isEmpty(mentality.get())) {
            ToastUtil.show("请选择精神状态值");
            return;
        }
        // A value that is not an integer would make parseInt throw here rather than show a toast.
        entity.setSpirit(Integer.parseInt(mentality.get()));
        if (TextUtils.isEmpty(DOMS.get())) {
            ToastUtil.show("请选择肌肉酸疼值");
            return;
        }
        entity.setMuscle(Integer.parseInt(DOMS.get()));
        if (TextUtils.isEmpty(fatigue.get())) {
            ToastUtil.show("请选择乏力值");
            return;
        }
        entity.setWeak(Integer.parseInt(fatigue.get()));
        if (TextUtils.isEmpty(cough.get())) {
            ToastUtil.show("请选择咳嗽值");
            return;
        }
        entity.setBex(Integer.parseInt(cough.get()));
        if (TextUtils.isEmpty(hestTightness.get())) {
            ToastUtil.show("请选择胸闷值");
            return;
        }
        entity.setChest(Integer.parseInt(hestTightness.get()));
        if (TextUtils.isEmpty(asping.get())) {
            ToastUtil.show("请选择喘气值");
            return;
        }
        entity.setGasp(Integer.parseInt(asping.get()));
        if (TextUtils.isEmpty(diarrhea.get())) {
            ToastUtil.show("请选择腹泻值");
            return;
        }
        entity.setDiarrhea(Integer.parseInt(diarrhea.get()));

        HttpClient.getInstance().postNCPDayInfo(entity).subscribe(new DialogObserver<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult, boolean isOk) {
                // On success the day's reports are fetched again, which moves the form into the
                // four-hour lock or the finished state.
                if (isOk) {
                    ToastUtil.show("上报成功");
                    getTodayPostInfo();
                } else {
                    ToastUtil.show(httpResult.getMessage());
                }
            }
        });


    }

    /**
     * Fills the form from a stored report and rebuilds the temperature label with the same 37.2
     * rule as manual entry, e.g. "38.0" gives "发烧，38.0" and "37.2" gives "正常，37.2".
     */
    private void setData(DayInfoEntity dayInfoEntity) {
        double temp = Double.parseDouble(dayInfoEntity.getTemp());
        if (temp > 37.2) {
            temperature.set("发烧，" + temp);
        } else {
            temperature.set("正常，" + temp);
        }
        // Signals the view to recolor the temperature text; the payload is only a marker.
        setTextColorLiveData.setValue("setColor");
        mentality.set(dayInfoEntity.getSpirit() + "");
        DOMS.set(dayInfoEntity.getMuscle() + "");
        fatigue.set(dayInfoEntity.getWeak() + "");
        cough.set(dayInfoEntity.getBex() + "");
        hestTightness.set(dayInfoEntity.getChest() + "");
        asping.set(dayInfoEntity.getGasp() + "");
        diarrhea.set(dayInfoEntity.getDiarrhea() + "");
    }


    /**
     * 获取上报信息
     */
    public void getTodayPostInfo() {
        // Keyed by the current user id; the reply carries the server's current time and today's
        // reports, and that server time drives the lock.
        HttpClient.getInstance().getTodayPostInfo(UserManager.getInstance().getUserId())
                .subscribe(new DialogObserver<HttpResult<SingleDayUpInfoBean>>() {
                    @Override
                    public void onNext(HttpResult<SingleDayUpInfoBean> httpResult, boolean isOk) {
                        if (isOk) {
                            SingleDayUpInfoBean data = httpResult.getData();
                            long currentTime = data.getCurrentTime();
                            today.set(TimeUtil.convertMillisToData(currentTime, "MM月dd日"));
                            List<DayInfoEntity> list = data.getList();
                            if (list != null) {
                                // With one report, the lock lasts 4 * 60 * 60 * 1000 = 14,400,000
                                // ms from that report's time.
                                if (list.size() == 1) {
                                    mumber.set("1");
                                    DayInfoEntity dayInfoEntity = list.get(0);
                                    Long time = dayInfoEntity.getTime();
                                    // Example: a first report at 08:00 and server time 09:30
                                    // differ by 5,400,000 ms, which is under the limit. The report
                                    // is shown, and the remaining 12:00 − 09:30 = 9,000,000 ms (2
                                    // h 30 min) goes into the button text.
                                    if ((currentTime - time) < (4 * 60 * 60 * 1000)) {
                                        setData(dayInfoEntity);
                                        postText.set("距离今日第二次上报还有" + TimeUtil.convertMillisToDataUTC(time + (4 * 60 * 60 * 1000) - currentTime, "HH小时mm分"));
                                        canClick.set(false);
                                    } else {
                                        // Four hours have passed since the first report, so the
                                        // second report is open, also after a reload that showed the lock.
                                        mumber.set("2");
                                        postText.set("上报问卷");
                                        canClick.set(true);
                                    }
                                } else {
                                    // Two reports close the day: both flags go false and the later
                                    // entry, index 1, is shown.
                                    if (list.size() == 2) {
                                        canPostData.set(false);
                                        canClick.set(false);
                                        mumber.set("2");
                                        setData(list.get(1));
                                    } else {
                                        // An empty list, or one longer than two, leaves the form
                                        // open as report 1 without touching the other fields.
                                        mumber.set("1");
                                    }
                                }
                            } else {
                                mumber.set("1");
                            }

                        } else {
                            ToastUtil.show(httpResult.getMessage());
                        }
                    }
                });


    }

    /**
     * 点击事件
     */
    public void click(int position, View view) {
        // The tapped view must be a TextView or the cast throws; it is also the picker's anchor
        // and the row whose drawables are cleared after input.
        TextView textView = (TextView) view;
        Activity mActivity = AppManager.getAppManager().currentActivity();
        // Position 1 opens temperature input, 2 to 8 open the same score list under different
        // titles, and other values do nothing; these numbers must match those in choiseWindow's
        // callback.
        switch (position) {
            case 1:
                //体温
                edtTemperature(textView, mActivity);
                break;
            case 2:
                //精神
                choiseWindow(position, textView, mActivity, Arrays.asList(mActivity.getResources().getStringArray(R.array.day_info_value)), "精神状态");
                break;
            case 3:
                //酸疼
                choiseWindow(position, textView, mActivity, Arrays.asList(mActivity.getResources().getStringArray(R.array.day_info_value)), "肌肉酸疼");
                break;
            case 4:
                //乏力
                choiseWindow(position, textView, mActivity, Arrays.asList(mActivity.getResources().getStringArray(R.array.day_info_value)), "乏力");
                break;
            case 5:
                //咳嗽
                choiseWindow(position, textView, mActivity, Arrays.asList(mActivity.getResources().getStringArray(R.array.day_info_value)), "咳嗽");
                break;
            case 6:
                //胸闷
                choiseWindow(position, textView, mActivity, Arrays.asList(mActivity.getResources().getStringArray(R.array.day_info_value)), "胸闷");
                break;
            case 7:
                //喘气
                choiseWindow(position, textView, mActivity, Arrays.asList(mActivity.getResources().getStringArray(R.array.day_info_value)), "喘气");
                break;
            case 8:
                //腹泻
                choiseWindow(position, textView, mActivity, Arrays.asList(mActivity.getResources().getStringArray(R.array.day_info_value)), "腹泻");
                break;
            default:
                break;
        }
    }

    /**
     * 值选择弹窗
     */
    private void choiseWindow(int position, TextView tvw, Activity mActivity, List<String> data, String name) {
        // The callback keeps only the first character of the chosen entry and stores it in the
        // field picked by position. Each entry must therefore start with a digit for
        // postQuestion's parseInt to succeed.
        ScoreWindow scoreWindow = new ScoreWindow(mActivity, false, (String s) -> {
            switch (position) {
                case 2:
                    mentality.set(s.substring(0, 1));
                    break;
                case 3:
                    DOMS.set(s.substring(0, 1));
                    break;
                case 4:
                    fatigue.set(s.substring(0, 1));
                    break;
                case 5:
                    cough.set(s.substring(0, 1));
                    break;
                case 6:
                    hestTightness.set(s.substring(0, 1));
                    break;
                case 7:
                    asping.set(s.substring(0, 1));
                    break;
                case 8:
                    diarrhea.set(s.substring(0, 1));
                    break;
            }
            tvw.setCompoundDrawables(null, null, null, null);
        });
        scoreWindow.setTilte(name);
        scoreWindow.setData(data);
        scoreWindow.showPop(tvw, 0.7f);
    }

    /**
     * 体温录入对话框
     *
     * @param tvw
     */
    private void edtTemperature(TextView tvw, Activity mActivity) {
        final EditText edt = new EditText(mActivity);
        AlertDialog.Builder inputDialog =
                new AlertDialog.Builder(mActivity);
        // Decimal numeric keyboard limited to four characters, e.g. "36.5"; the parse below still
        // decides what is accepted.
        edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        edt.setHint("请输入测量的体温值");
        edt.setPadding(30, 20, 0, 35);

        // Both buttons get null listeners here. The positive one is replaced after show(), because
        // getButton returns the button only once the dialog is shown, and this way a tap with bad
        // input does not close it.
        final AlertDialog dialog = inputDialog.setTitle("请输入体温").setView(edt)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = edt.getText().toString().trim();
                // Empty or malformed text such as "." makes parseDouble throw, which shows a toast
                // and keeps the dialog open; a valid value closes it via cancel.
                try {
                    double temp = Double.parseDouble(s);
                    // Same 37.2 cut-off as setData: 37.3 is labeled fever, 37.2 normal.
                    if (temp > 37.2) {
                        temperature.set("发烧，" + temp);
                    } else {
                        temperature.set("正常，" + temp);
                    }
                    setTextColorLiveData.setValue("setColor");
                    tvw.setCompoundDrawables(null, null, null, null);
                    dialog.cancel();
                } catch (Exception e) {
                    ToastUtil.show("请正确输入不超过四位的体温值");
                }
            }
        });

    }
}
