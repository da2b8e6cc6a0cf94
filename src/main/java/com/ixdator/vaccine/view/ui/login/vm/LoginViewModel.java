/*
 * Drives login by phone number and verification code. countDownClick checks that a number is typed
 * and that no countdown is running, then requests a code. A successful request starts a 60-second
 * countdown that rewrites the button text in countCode and blocks further requests until it ends.
 * login sends the phone and the typed code for checking; on success the returned tokens and
 * profile flag are stored in UserManager and the user moves on to the next screen.
 */
package com.ixdator.vaccine.view.ui.login.vm;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.LoginBean;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.view.ui.MainActivity;
import com.ixdator.vaccine.view.ui.home.PersonInfoSettingActivity;
import com.ixdator.vaccine.widget.TextWatcherObservable;

public class LoginViewModel extends IAViewModel {

    public ObservableField<Boolean> canClick = new ObservableField<>();
    //验证码倒计时
    public ObservableField<String> countCode = new ObservableField<>("获取验证码");
    //验证码
    public TextWatcherObservable veriCode = new TextWatcherObservable();
    //手机号
    public TextWatcherObservable phoneNum = new TextWatcherObservable();


    //验证码倒计时器
    private CountDownTimer countDownTimer;

    public LoginViewModel(Application application, IACommonViewModel commonViewModel) {
        super(application, commonViewModel);
    }


    //倒计时可以点击
    private boolean countDownClickable = true;

    /**
     * 获取验证码
     */
    public void countDownClick() {
        // The phone check comes first, so an empty number always gets the hint toast, even while a
        // countdown is running.
        if (TextUtils.isEmpty(phoneNum.get())) {
            ToastUtil.show("请先输入手机号");
            return;
        }
        if (!countDownClickable) {
            return;
        }
        getVC();
    }

    //获取验证码

    private void getVC() {
        // Only a successful response starts the countdown; on failure the server message is shown
        // and requests stay allowed.
        HttpClient.getInstance().getNCPVerificationCode(phoneNum.get(), 3)
                .subscribe(new DialogObserver<HttpResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult data, boolean success) {
                        if (success) {
                            startCountDown();
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }
                });
    }

    private void checkVC() {
        HttpClient.getInstance().checkNCPVC(phoneNum.get(), 3, veriCode.get())
                .subscribe(new DialogObserver<HttpResult<LoginBean>>() {
                    @Override
                    public void onNext(@NonNull HttpResult<LoginBean> data, boolean success) {
                        if (success) {
                            LoginBean loginBean = data.getData();
                            // A success without a body stores nothing and leaves the user on the
                            // login screen with a toast.
                            if (loginBean != null) {
                                UserManager.getInstance().saveToken(loginBean.getAccessToken());
                                UserManager.getInstance().saveRefreshToken(loginBean.getRefreshToken());
                                UserManager.getInstance().saveUserId(loginBean.getZid());
                                UserManager.getInstance().saveUserPhone(phoneNum.get());
                                UserManager.getInstance().saveUserInfoComplate(loginBean.isComplete());
                                // Users whose profile is marked complete go to MainActivity and
                                // the rest go to PersonInfoSettingActivity; either way the login
                                // screen is then finished, so back does not return to it.
                                if (loginBean.isComplete()) {
                                    startActivity(MainActivity.class);
                                } else {
                                    startActivity(PersonInfoSettingActivity.class);
                                }
                                finishActivity();
                            } else {
                                ToastUtil.show("数据为空");
                            }
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }
                });

    }

    public void login() {
        checkVC();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42,500 ms left shows "42后重新发送". The
                // flag is set on every tick, which keeps new requests blocked for the whole
                // minute.
                countCode.set(millisUntilFinished / 1000 + "后重新发送");
                countDownClickable = false;
            }

            @Override
            public void onFinish() {
                // Restores the original label and allows a new code request.
                countCode.set("获取验证码");
                countDownClickable = true;
            }
        }.start();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling stops ticks from writing to countCode after the view model is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

}
