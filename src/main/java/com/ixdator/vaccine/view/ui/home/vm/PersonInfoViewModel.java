/*
 * Backs a personal-info form: it loads the saved user record, fills bound fields from it, and
 * fills identity fields by scanning the front of an ID card with OCR. The user picks group,
 * diseases and isolation address, and the record is then checked and posted. The UserInfo held in
 * data is the object that gets posted, so the OCR result and every picker copy their values into
 * it as well as into the observable fields. When no record has loaded, those copies are skipped.
 * The InputStata fields start at 1 and are set to 2 once their section is filled. Logout removes
 * the daily reminder calendar events, blanks both tokens and returns to the login screen.
 */
package com.ixdator.vaccine.view.ui.home.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.camera.CameraView;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.AppManager;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.UserInfo;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.ocr.FileUtil;
import com.ixdator.vaccine.ocr.NativePlace;
import com.ixdator.vaccine.utils.AddressPickerUtils;
import com.ixdator.vaccine.utils.CalendarEvent;
import com.ixdator.vaccine.utils.CalendarProviderManager;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.ixdator.vaccine.view.ui.login.LoginActivity;
import com.ixdator.vaccine.widget.ScoreWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonInfoViewModel extends IAViewModel {

    private UserInfo data;

    public interface CountrySelectedCallBack {
        void setValue(String country);
    }

    /**
     * Links the camera launch in scanIDCard to the result check in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    //是否输入form表单无误
    public ObservableField<Integer> infoInputStata = new ObservableField<>(1);
    public ObservableField<Integer> grpupInputStata = new ObservableField<>(1);
    public ObservableField<Integer> symptomInputStata = new ObservableField<>(1);
    public ObservableField<Integer> isolateInputStata = new ObservableField<>(1);
    /**
     * Set to 1 for home isolation, which uses detailAddress, and 2 for site isolation, which uses
     * partitionSite; stays 0 until a record loads.
     */
    public ObservableField<Integer> partitionType = new ObservableField<>(0);

    public ObservableField<Integer> entryType = new ObservableField<>();

    public ObservableField<Boolean> canClick = new ObservableField<>(true);

    //Form表单验证判断数据
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> gender = new ObservableField<>();
    public ObservableField<String> nation = new ObservableField<>();
    public ObservableField<String> birthday = new ObservableField<>();
    public ObservableField<String> nativePlace = new ObservableField<>();
    public ObservableField<String> IDCardNum = new ObservableField<>();
    public ObservableField<String> phoneNum = new ObservableField<>();
    public ObservableField<String> group = new ObservableField<>();
    public ObservableField<String> symptom = new ObservableField<>();
    public ObservableField<String> isolate = new ObservableField<>();
    public ObservableField<String> detailAddress = new ObservableField<>();
    public ObservableField<String> partitionSite = new ObservableField<>();
    public ObservableField<String> deviceNum = new ObservableField<>();


    public PersonInfoViewModel(Application application, IACommonViewModel commonViewModel) {
        super(application, commonViewModel);
    }

    public void getUserInfo() {
        HttpClient.getInstance().getNCPUserInfo(UserManager.getInstance().getUserId())
                .subscribe(new DialogObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onNext(HttpResult<UserInfo> result, boolean fillData) {
                        // When fillData is false the server message is shown and no field changes.
                        if (fillData) {
                            data = result.getData();
                            if (data != null) {
                                // way picks the isolation mode, and isolates holds either the home
                                // address or the site name, depending on way.
                                String way = data.getWay();
                                String isolates = data.getIsolates();
                                deviceNum.set(data.getDeviceNum());
                                // An empty name means identity was never captured, so
                                // infoInputStata stays at 1 and PostUserInfo will ask for a scan.
                                // Otherwise every identity field is filled from the record.
                                if (TextUtils.isEmpty(data.getName())) {
                                    infoInputStata.set(1);
                                } else {
                                    infoInputStata.set(2);
                                    name.set(data.getName());
                                    gender.set(data.getGender());
                                    nation.set(data.getNation());
                                    if (data.getBirth() != null) {
                                        // Birth is stored as millis and shown in the same Chinese
                                        // date format that recIDCard uses.
                                        birthday.set(TimeUtil.convertMillisToData(data.getBirth(), "yyyy 年 MM 月 dd 日"));
                                    }
                                    nativePlace.set(data.getNativePlace());
                                    IDCardNum.set(data.getIdcard());
                                }
                                // The group text is set even when empty, but its state only moves
                                // to 2 when there is a value.
                                group.set(data.getIsolateGroup());
                                if (!TextUtils.isEmpty(data.getIsolateGroup())) {
                                    grpupInputStata.set(2);
                                }
                                symptom.set(data.getSymptom());
                                if (!TextUtils.isEmpty(data.getSymptom())) {
                                    symptomInputStata.set(2);
                                }
                                phoneNum.set(data.getPhone());
                                // A way of "0" means home isolation and any other non-empty value
                                // means site isolation. An empty way falls back to home with no
                                // address, and isolateInputStata is left unchanged.
                                if (!TextUtils.isEmpty(way)) {
                                    if (way.equals("0")) {
                                        partitionType.set(1);
                                        isolate.set("居家隔离");
                                        detailAddress.set(isolates);
                                    } else {
                                        partitionType.set(2);
                                        isolate.set("站点隔离");
                                        partitionSite.set(isolates);
                                    }
                                    if (!TextUtils.isEmpty(isolates)) {
                                        isolateInputStata.set(2);
                                    }
                                } else {
                                    partitionType.set(1);
                                    isolate.set("居家隔离");
                                }

                            } else {
                                ToastUtil.show("数据为空");
                            }
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 校验并提交用户信息
     */
    public void PostUserInfo() {
        // The checks run in order and stop at the first failure, so each attempt shows at most one
        // toast.
        if (infoInputStata.get() != 2) {
            ToastUtil.show("请扫描身份证正面信息");
            return;
        }

        if (TextUtils.isEmpty(group.get())) {
            ToastUtil.show("请填写隔离群体");
            return;
        }

        if (TextUtils.isEmpty(symptom.get())) {
            ToastUtil.show("请填写基础疾病");
            return;
        }

        if (TextUtils.isEmpty(isolate.get())) {
            ToastUtil.show("请联系医生为你选择隔离方式");
            return;
        }

        // Only home isolation needs an address; site isolation passes without checking
        // partitionSite.
        if (!TextUtils.isEmpty(isolate.get()) && isolate.get().equals("居家隔离")) {
            if (TextUtils.isEmpty(detailAddress.get())) {
                ToastUtil.show("请填写隔离的具体地址");
                return;
            }
        }

        // The request sends the data object, not the bound fields, so only values copied into data
        // are submitted.
        HttpClient.getInstance().postNCPUserInfo(data).subscribe(new DialogObserver<HttpResult>() {
            @Override
            public void onNext(HttpResult result, boolean fillData) {
                if (fillData) {
                    // Marks the profile as complete in UserManager before opening the main screen
                    // and closing this one.
                    UserManager.getInstance().saveUserInfoComplate(true);
                    //跳转APP主界面
                    startActivity(MainActivity.class);
                    finishActivity();
                } else {
                    ToastUtil.show(result.getMessage());
                }
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the scan launched with REQUEST_CODE_CAMERA is handled; a
        // cancel or another request is ignored.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String type = data.getStringExtra("contentType");
                // The image is read from the same save file path that scanIDCard gave the camera,
                // not from the returned intent.
                String filePath = FileUtil.getSaveFile(getApplication()).getAbsolutePath();
                // Any non-empty content type is treated as the card front; no other side is
                // recognised here.
                if (!TextUtils.isEmpty(type)) {
                    recIDCard("front", filePath);
                }
            }
        }
    }

    //识别身份证正反面
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // Asks the OCR service to detect and correct image rotation before recognition.
        param.setDetectDirection(true);
        param.setImageQuality(20);

        OCR.getInstance(getApplication()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Name, gender, birthday, ethnicity and ID number must all be non-empty. A
                    // missing one shows a toast and returns before anything is written, so a
                    // partial scan changes no field.
                    if (TextUtils.isEmpty(result.getName().getWords())) {
                        ToastUtil.show("名字扫描失败，请从新扫描");
                        return;
                    }
                    if (TextUtils.isEmpty(result.getGender().getWords())) {
                        ToastUtil.show("性别扫描失败，请从新扫描");
                        return;
                    }
                    if (TextUtils.isEmpty(result.getBirthday().getWords())) {
                        ToastUtil.show("生日扫描失败，请从新扫描");
                        return;
                    }
                    if (TextUtils.isEmpty(result.getEthnic().getWords())) {
                        ToastUtil.show("民族扫描失败，请从新扫描");
                        return;
                    }
                    // the first six digits name the native place
                    if (TextUtils.isEmpty(result.getIdNumber().getWords()) || !result.getIdNumber().getWords().matches("\\d{6}.*")) {
                        ToastUtil.show("身份证号码扫描失败，请从新扫描");
                        return;
                    }
                    name.set(result.getName().getWords());
                    gender.set(result.getGender().getWords());
                    // The birthday arrives as yyyyMMdd, for example 19900102. It becomes millis,
                    // which are kept for data, and is shown as 1990 年 01 月 02 日.
                    long millis = TimeUtil.convertToMills(result.getBirthday().getWords(), "yyyyMMdd");
                    birthday.set(TimeUtil.convertMillisToData(millis, "yyyy 年 MM 月 dd 日"));
                    nation.set(result.getEthnic().getWords());
                    IDCardNum.set(result.getIdNumber().getWords());
                    // The regex check above ensures six leading digits, so the substring and
                    // parseInt succeed; an ID starting 110101 looks up the native place for
                    // 110101.
                    nativePlace.set(NativePlace.getNativePlace(Integer.parseInt(IDCardNum.get().substring(0, 6))));

                    // A successful scan is what lets PostUserInfo pass its first check.
                    infoInputStata.set(2);

                    // The scanned values are copied into data only when a record was loaded;
                    // otherwise they live only in the bound fields.
                    if (data != null) {
                        data.setName(name.get());
                        data.setGender(gender.get());
                        data.setBirth(millis);
                        data.setNation(nation.get());
                        data.setNativePlace(nativePlace.get());
                        data.setIdcard(IDCardNum.get());
                    }

                }
            }

            @Override
            public void onError(OCRError error) {
                // An OCR failure only shows the error text and leaves every field unchanged.
                ToastUtil.show(error.toString());
            }
        });
    }


    //扫描身份证正反面
    public void scanIDCard() {
        // The camera screen writes its picture to the save file path, which onActivityResult reads
        // back.
        Activity activity = AppManager.getAppManager().currentActivity();
        Intent intent = new Intent();
        intent.setClass(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // 手动模式：模型的初始化和释放由CameraNativeHelper负责
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        // Only the card front is requested, which matches the front side that recIDCard asks for.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Sets up the on-device quality model that the manual native mode in scanIDCard depends on,
     * using the OCR license. A failure only shows a toast: known error codes map to a message, and
     * any other code is shown as its number.
     */
    public void initCameraNativeHelper() {
        CameraNativeHelper.init(getApplication(), OCR.getInstance(getApplication()).getLicense(),
                (errorCode, e) -> {
                    String msg;
                    switch (errorCode) {
                        case CameraView.NATIVE_SOLOAD_FAIL:
                            msg = "加载so失败，请确保apk中存在ui部分的so";
                            break;
                        case CameraView.NATIVE_AUTH_FAIL:
                            msg = "授权本地质量控制token获取失败";
                            break;
                        case CameraView.NATIVE_INIT_FAIL:
                            msg = "本地质量控制";
                            break;
                        default:
                            msg = String.valueOf(errorCode);
                    }
                    ToastUtil.show("本地质量控制初始化错误，错误原因： " + msg);
                });
    }


    /**
     * 提交按钮
     *
     * @param view
     */
    public void commitClick(View view) {
        PostUserInfo();
    }

    public void loginOut(View view) {
        // Reminders are removed first, then the main activity is closed, both tokens are blanked,
        // and login starts before this activity finishes.
        deleCalendar();
        AppManager.getAppManager().finishActivity(MainActivity.class);
        UserManager.getInstance().saveToken("");
        UserManager.getInstance().saveRefreshToken("");
        startActivity(LoginActivity.class);
        finishActivity();
    }

    /**
     * 退出登录删除每日上报提醒的日历事件
     */
    private void deleCalendar() {
        // Looks up the app's calendar account id, then queries that account's events; a null
        // result skips deletion.
        long calID = CalendarProviderManager.obtainCalendarAccountID(getApplication());
        List<CalendarEvent> events = CalendarProviderManager.queryAccountEvent(getApplication(), calID);
        if (events != null) {

            for (int i = 0; i < events.size(); i++) {
                CalendarEvent calendarEvent = events.get(i);
                // Events are matched by exact title, so reminders with any other title stay.
                if ("NPC观察软件邀请您填写每日上报信息".equals(calendarEvent.getTitle())) {
                    CalendarProviderManager.deleteCalendarEvent(getApplication(), calendarEvent.getId());
                }
            }
        }

    }

    /**
     * 地址选择
     *
     * @param view
     */
    public void addressPicker(View view) {
        // The picker shows on the tapped TextView. Its callback stores the address, marks the
        // isolation section as filled, copies the address into data when loaded, and removes the
        // view's drawables.
        new AddressPickerUtils((TextView) view, address -> {
            detailAddress.set(address);
            isolateInputStata.set(2);
            if (data != null) {
                data.setIsolates(address);
            }
            ((TextView) view).setCompoundDrawables(null, null, null, null);
        });
    }

    /**
     * 选择隔离群体、基础疾病的弹窗
     */
    public void onValueClick(View view) {
        TextView textView = (TextView) view;
        // The hint decides the list: the "点击选择" prefix is removed, and the rest must equal one of
        // the two titles below. Any other hint gives an empty single-choice list.
        String hint = textView.getHint().toString();
        Activity activity = AppManager.getAppManager().currentActivity();
        boolean isMultiple = false;
        List<String> list=new ArrayList<>();
        String title = hint.replace("点击选择", "");
        switch (title) {
            case "隔离群体":
                list = Arrays.asList(activity.getResources().getStringArray(R.array.partition_group));
                break;
            case "基础疾病（多选）":
                list = Arrays.asList(activity.getResources().getStringArray(R.array.symptom));
                isMultiple = true;
                break;
        }
        // The callback writes the picked text into the field that matches the title and into data,
        // marks that section as filled, and removes the TextView's drawables.
        ScoreWindow scoreWindow = new ScoreWindow(activity, isMultiple, data1 -> {
            switch (title) {
                case "隔离群体":
                    grpupInputStata.set(2);
                    group.set(data1);
                    if (data != null) {
                        data.setIsolateGroup(group.get());
                    }
                    break;
                case "基础疾病（多选）":
                    symptomInputStata.set(2);
                    symptom.set(data1);
                    if (data != null) {
                        data.setSymptom(symptom.get());
                    }
                    break;
            }

            textView.setCompoundDrawables(null, null, null, null);
        });
        // Only the multi-choice disease list switches the window to a grid layout.
        if (title.equals("基础疾病（多选）")){
            scoreWindow.setGridManager();
        }
        scoreWindow.setTilte(title);
        scoreWindow.setData(list);
        scoreWindow.showPop(view,0.7f);
    }


}
