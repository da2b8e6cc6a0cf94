/*
 * Holds typed, final references to the views of the fragment_web layout, plus the bindable
 * WebViewModel. Its static factories either inflate that layout or bind a root that is already
 * inflated. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_web, and uses the default binding component when the caller gives none; the
 * library then builds the concrete subclass that fills these fields. Setting the model is left
 * abstract, and getViewModel only returns what the subclass stored in mViewModel.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.login.vm.WebViewModel;

/**
 * Binding for the fragment_web layout: a title bar whose title follows viewModel.title, and the
 * web view.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass's setViewModel; it is null until a model is set, and getViewModel
   * returns null until then.
   */
  @Bindable
  protected WebViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will watch; the views
   * arrive already located from the mapped bindings array.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appBarLayout, TextView leftText, WebView myWebView, TextView rightText,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.leftText = leftText;
    this.myWebView = myWebView;
    this.rightText = rightText;
    this.title = title;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies layout parameters for the inflated
    // view without adding the view to it.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_web layout for the cast to hold.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
