/*
 * Abstract binding for the login layout: it exposes the phone and code inputs and the two
 * clickable texts as final fields, and holds the two variables. Its inflate and bind factories
 * return the concrete login binding DataBindingUtil creates for this layout id. The concrete class
 * wires the inputs and the countdown text from the view model.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.login.LoginActivity;
import com.ixdator.vaccine.view.ui.login.vm.LoginViewModel;
import com.ixdator.vaccine.widget.ClearEditText;

/**
 * Binding for the activity_login layout: phone and code inputs, the code button and the login
 * button. loginViewModel holds the hosting LoginActivity.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ClearEditText edtCode;

  /**
   * Its text reaches the view model through the watcher the concrete binding adds.
   */
  @NonNull
  public final ClearEditText edtPhone;

  /**
   * Shows the view model's countdown text and, when clicked, asks for a verification code.
   */
  @NonNull
  public final TextView tvGetCode;

  @Bindable
  protected LoginActivity mLoginViewModel;

  /**
   * Read by the concrete binding's passes and, at click time, by its click callback.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes 1 local field, for the observed countdown text, and the four views in this
   * order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, ClearEditText edtCode, ClearEditText edtPhone, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.tvGetCode = tvGetCode;
  }

  /**
   * Only stored; no expression of the layout reads it.
   */
  public abstract void setLoginViewModel(@Nullable LoginActivity loginViewModel);

  @Nullable
  public LoginActivity getLoginViewModel() {
    return mLoginViewModel;
  }

  /**
   * Supplies the inputs' watchers, the countdown text and the click targets.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through DataBindingUtil, which builds the binding registered for this layout id.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached; the caller places the root view.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The default component stays null unless the app sets one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_login layout for the cast to hold.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
