/*
 * Holds typed references to the views of the report screen layout and to a report view model, and
 * gives static factories that inflate or bind that layout. Each inflate or bind overload without a
 * component fetches the default one and delegates to the overload that takes it, which hands
 * R.layout.fragment_report to the data binding library. FragmentReportBindingImpl supplies
 * setViewModel and the work of pushing model values into the views.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.mine.vm.ReportFragmentViewModel;
import com.ixdator.vaccine.widget.NoScrollWebView;
import com.wefika.calendar.CollapseCalendarView;

public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final CollapseCalendarView calendar;

  @NonNull
  public final ImageView imgMonthDayChange;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final View middleDivide;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final View topDivide;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RelativeLayout webRoot;

  @NonNull
  public final NoScrollWebView webView;

  /**
   * Changes only through setViewModel and stays null until then; getViewModel returns this same
   * reference.
   */
  @Bindable
  protected ReportFragmentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Each view is stored
   * once here, so the fields stay final and non-null for the life of the binding.
   */
  protected FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapseCalendarView calendar, ImageView imgMonthDayChange, ImageView imgNext,
      ImageView imgPrev, View middleDivide, ScrollView root, ConstraintLayout titleCl,
      View topDivide, TextView tvDate, RelativeLayout webRoot, NoScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.imgMonthDayChange = imgMonthDayChange;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.middleDivide = middleDivide;
    this.root = root;
    this.titleCl = titleCl;
    this.topDivide = topDivide;
    this.tvDate = tvDate;
    this.webRoot = webRoot;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ReportFragmentViewModel viewModel);

  @Nullable
  public ReportFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root may be null; with attachToRoot false it is not made the parent of the inflated view.
   */
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_report and returns the binding registered for that layout,
    // so the cast result is only valid for this layout.
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is unattached.
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, null, false, component);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the view must be the root of fragment_report, because
    // the library chooses the binding class from the layout tag on that view.
    return (FragmentReportBinding)bind(component, view, R.layout.fragment_report);
  }
}
