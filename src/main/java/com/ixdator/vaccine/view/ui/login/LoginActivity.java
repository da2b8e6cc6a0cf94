/*
 * Hosts the login screen: the base binding activity inflates activity_login and creates a
 * LoginViewModel, and onCreate hands both the view model and the activity itself to the layout
 * binding so its views can call into them. A back press either closes the screen normally or shuts
 * the whole app down.
 */
package com.ixdator.vaccine.view.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.ixdator.vaccine.HsrgApp;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingActivity;
import com.ixdator.vaccine.databinding.ActivityLoginBinding;
import com.ixdator.vaccine.view.ui.login.vm.LoginViewModel;

public class LoginActivity extends IABindingActivity<LoginViewModel, ActivityLoginBinding> {


    private String transData = "";

    //为false时返回键直接退出app
    private boolean canBackApp = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        dataBinding.setLoginViewModel(this);
    }

    @Override
    public LoginViewModel createViewModel() {
        return createViewModel(LoginViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // When canBackApp is false, back does not return to a previous screen but calls the
        // app-wide exit instead.
        if (canBackApp) {
            super.onBackPressed();
        } else {
            HsrgApp.getApp().exit();
        }
    }

}
