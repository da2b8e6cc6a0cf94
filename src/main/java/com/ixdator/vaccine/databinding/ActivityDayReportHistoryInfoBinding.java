/*
 * Abstract binding for the history-report layout: it keeps the refresh layout and the report list
 * found by id, plus the stored view model. Its static inflate and bind methods yield the concrete
 * binding DataBindingUtil creates for this layout id. The overloads that take no component pass
 * DataBindingUtil's default one.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.questioninfo.vm.HistoryRportInforInfoViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the activity_day_report_history_info layout: the refresh layout and the list of
 * history reports.
 */
public abstract class ActivityDayReportHistoryInfoBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it is usable as soon as inflate or bind returns.
   */
  @NonNull
  public final RecyclerView historyReportData;

  @NonNull
  public final SmartRefreshLayout swipLayout;

  @Bindable
  protected HistoryRportInforInfoViewModel mViewModel;

  /**
   * The subclass passes 0 local fields, since nothing is observed, and the two views in this
   * parameter order, list first.
   */
  protected ActivityDayReportHistoryInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView historyReportData, SmartRefreshLayout swipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyReportData = historyReportData;
    this.swipLayout = swipLayout;
  }

  /**
   * Only stored; no expression of the layout reads it.
   */
  public abstract void setViewModel(@Nullable HistoryRportInforInfoViewModel viewModel);

  @Nullable
  public HistoryRportInforInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDayReportHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated root to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDayReportHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which builds the binding registered for
    // this layout id.
    return ViewDataBinding.<ActivityDayReportHistoryInfoBinding>inflateInternal(inflater, R.layout.activity_day_report_history_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDayReportHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDayReportHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left detached, to be added or set as the content view.
    return ViewDataBinding.<ActivityDayReportHistoryInfoBinding>inflateInternal(inflater, R.layout.activity_day_report_history_info, null, false, component);
  }

  public static ActivityDayReportHistoryInfoBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDayReportHistoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_day_report_history_info layout for the cast to hold.
    return (ActivityDayReportHistoryInfoBinding)bind(component, view, R.layout.activity_day_report_history_info);
  }
}
