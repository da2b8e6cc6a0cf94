/*
 * Holds typed references to the four views of the fragment_guard_info layout and to the view model
 * bound to it, and offers static ways to get an instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_guard_info, and each bind overload ends
 * in the library bind for a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The view fields are final and set once in
 * the constructor, while mViewModel changes only through the abstract setViewModel that a subclass
 * supplies.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.home.vm.GuardInforViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentGuardInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected GuardInforViewModel mViewModel;

  protected FragmentGuardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContentRoot, ConstraintLayout clTitleRoot, MagicIndicator magicIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views are assigned by position, so the subclass must pass them in this parameter order.
    this.clContentRoot = clContentRoot;
    this.clTitleRoot = clTitleRoot;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GuardInforViewModel viewModel);

  @Nullable
  public GuardInforViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGuardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentGuardInfoBinding>inflateInternal(inflater, R.layout.fragment_guard_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given layout parameters from
    // one.
    return ViewDataBinding.<FragmentGuardInfoBinding>inflateInternal(inflater, R.layout.fragment_guard_info, null, false, component);
  }

  public static FragmentGuardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a fragment_guard_info layout, because the library picks
    // the binding class by that layout id.
    return (FragmentGuardInfoBinding)bind(component, view, R.layout.fragment_guard_info);
  }
}
