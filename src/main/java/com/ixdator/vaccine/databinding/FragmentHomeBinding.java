/*
 * Gives typed access to sixteen views of the fragment_home layout and to the HomeViewModel bound
 * to it, plus static factories that inflate or bind that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_home, and each bind overload ends in the
 * library bind with the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The views are final and fixed at construction, and
 * mViewModel changes only through the abstract setViewModel of a subclass.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.home.vm.HomeViewModel;
import com.lijiankun24.shadowlayout.ShadowLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boBg;

  @NonNull
  public final ImageView imgBreathExe;

  @NonNull
  public final ImageView imgDayReportBth;

  @NonNull
  public final ImageView imgParttion;

  @NonNull
  public final TextView legalProvisions;

  @NonNull
  public final TextView legalProvisions2;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView needPartitionDaysTip;

  @NonNull
  public final TextView partitionAddress;

  @NonNull
  public final TextView partitionTime;

  @NonNull
  public final TextView parttionType;

  @NonNull
  public final ShadowLayout shadowView;

  @NonNull
  public final TextView surplusDaysTip;

  @NonNull
  public final TextView tip;

  @Bindable
  protected HomeViewModel mViewModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boBg, ImageView imgBreathExe, ImageView imgDayReportBth, ImageView imgParttion,
      TextView legalProvisions, TextView legalProvisions2, View line, View line1, TextView name,
      TextView needPartitionDaysTip, TextView partitionAddress, TextView partitionTime,
      TextView parttionType, ShadowLayout shadowView, TextView surplusDaysTip, TextView tip) {
    // Views are assigned purely by position, so the subclass must pass its bindings-array slots in
    // exactly this parameter order. Neighbouring parameters of the same type, such as the nine
    // TextViews, would be swapped without any error if the order slipped.
    super(_bindingComponent, _root, _localFieldCount);
    this.boBg = boBg;
    this.imgBreathExe = imgBreathExe;
    this.imgDayReportBth = imgDayReportBth;
    this.imgParttion = imgParttion;
    this.legalProvisions = legalProvisions;
    this.legalProvisions2 = legalProvisions2;
    this.line = line;
    this.line1 = line1;
    this.name = name;
    this.needPartitionDaysTip = needPartitionDaysTip;
    this.partitionAddress = partitionAddress;
    this.partitionTime = partitionTime;
    this.parttionType = parttionType;
    this.shadowView = shadowView;
    this.surplusDaysTip = surplusDaysTip;
    this.tip = tip;
  }

  /**
   * The implementation below also sets the view-model dirty bit and schedules a rebind, so calling
   * it is enough to refresh the views.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given layout parameters from
    // one.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_home, since the library chooses the
    // binding class by that layout id.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
