/*
 * Typed view holder for adapter_history_report_info_item: final references to two divider views,
 * the temp1 and temp2 text views, the tvDay1 and tvDay2 text views, and two runs of eight tip text
 * views numbered 11 to 18 and 21 to 28. It also carries a bindable HistoryRportInforInfoViewModel
 * slot that subclasses set through the abstract setViewModel. The constructor assigns each
 * reference once in argument order. The inflate and bind overloads all resolve to the
 * adapter_history_report_info_item layout, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
import com.ixdator.vaccine.view.ui.questioninfo.vm.HistoryRportInforInfoViewModel;

public abstract class AdapterHistoryReportInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final View middleLine;

  @NonNull
  public final TextView temp1;

  @NonNull
  public final TextView temp2;

  /**
   * tip11 to tip18 and tip21 to tip28 are separate fields, so each must be addressed by name; no
   * array or index reaches them.
   */
  @NonNull
  public final TextView tip11;

  @NonNull
  public final TextView tip12;

  @NonNull
  public final TextView tip13;

  @NonNull
  public final TextView tip14;

  @NonNull
  public final TextView tip15;

  @NonNull
  public final TextView tip16;

  @NonNull
  public final TextView tip17;

  @NonNull
  public final TextView tip18;

  @NonNull
  public final TextView tip21;

  @NonNull
  public final TextView tip22;

  @NonNull
  public final TextView tip23;

  @NonNull
  public final TextView tip24;

  @NonNull
  public final TextView tip25;

  @NonNull
  public final TextView tip26;

  @NonNull
  public final TextView tip27;

  @NonNull
  public final TextView tip28;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  /**
   * Stays null until a subclass setter stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected HistoryRportInforInfoViewModel mViewModel;

  /**
   * Arguments follow the fields in alphabetical order by name, so middleLine comes first and
   * topLine falls after tip28; swapping two TextView arguments still compiles but binds the wrong
   * views.
   */
  protected AdapterHistoryReportInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View middleLine, TextView temp1, TextView temp2, TextView tip11,
      TextView tip12, TextView tip13, TextView tip14, TextView tip15, TextView tip16,
      TextView tip17, TextView tip18, TextView tip21, TextView tip22, TextView tip23,
      TextView tip24, TextView tip25, TextView tip26, TextView tip27, TextView tip28, View topLine,
      TextView tvDay1, TextView tvDay2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.middleLine = middleLine;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.tip11 = tip11;
    this.tip12 = tip12;
    this.tip13 = tip13;
    this.tip14 = tip14;
    this.tip15 = tip15;
    this.tip16 = tip16;
    this.tip17 = tip17;
    this.tip18 = tip18;
    this.tip21 = tip21;
    this.tip22 = tip22;
    this.tip23 = tip23;
    this.tip24 = tip24;
    this.tip25 = tip25;
    this.tip26 = tip26;
    this.tip27 = tip27;
    this.tip28 = tip28;
    this.topLine = topLine;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
  }

  public abstract void setViewModel(@Nullable HistoryRportInforInfoViewModel viewModel);

  @Nullable
  public HistoryRportInforInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdapterHistoryReportInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHistoryReportInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<AdapterHistoryReportInfoItemBinding>inflateInternal(inflater, R.layout.adapter_history_report_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHistoryReportInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHistoryReportInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so no container layout parameters are
    // applied.
    return ViewDataBinding.<AdapterHistoryReportInfoItemBinding>inflateInternal(inflater, R.layout.adapter_history_report_info_item, null, false, component);
  }

  public static AdapterHistoryReportInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHistoryReportInfoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view is the root of a hierarchy inflated from
    // adapter_history_report_info_item.
    return (AdapterHistoryReportInfoItemBinding)bind(component, view, R.layout.adapter_history_report_info_item);
  }
}
