/*
 * Typed access to the fragment_day_report layout, covering five of its views and three bindable
 * variables: a DayReportViewModel and two int background ids. The static inflate and bind entry
 * points all end in the same layout resource. The setters are abstract, so a concrete subclass
 * stores the values and schedules the view updates. The getters only return the stored fields.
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
import com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel;

/**
 * 上报
 */
public abstract class FragmentDayReportBinding extends ViewDataBinding {
  /**
   * The five view fields are final and are filled once by the constructor from the views its
   * subclass passes in, so the same View objects are returned for the life of the binding.
   */
  @NonNull
  public final TextView numTimes;

  @NonNull
  public final TextView observerQues;

  @NonNull
  public final View observerQuesLine;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView topTip;

  /**
   * Written by the subclass setters and read when the views are rebound. The getters return these
   * fields directly, so a getter already reflects a setter call before the views show it.
   */
  @Bindable
  protected DayReportViewModel mViewModel;

  /**
   * Background resource id passed along with mCanClickBgId; like any int field it is 0 until its
   * setter runs.
   */
  @Bindable
  protected int mCanntClickBgId;

  @Bindable
  protected int mCanClickBgId;

  protected FragmentDayReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numTimes, TextView observerQues, View observerQuesLine, TextView temp,
      TextView topTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numTimes = numTimes;
    this.observerQues = observerQues;
    this.observerQuesLine = observerQuesLine;
    this.temp = temp;
    this.topTip = topTip;
  }

  public abstract void setViewModel(@Nullable DayReportViewModel viewModel);

  public abstract void setCanntClickBgId(int canntClickBgId);

  public int getCanntClickBgId() {
    return mCanntClickBgId;
  }

  public abstract void setCanClickBgId(int canClickBgId);

  public int getCanClickBgId() {
    return mCanClickBgId;
  }

  @Nullable
  public DayReportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attach, so the root view gets no layout params from a
   * container; the component is DataBindingUtil's default.
   */
  @NonNull
  public static FragmentDayReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches inflateInternal with R.layout.fragment_day_report, so this
    // binding type is always built over that layout.
    return ViewDataBinding.<FragmentDayReportBinding>inflateInternal(inflater, R.layout.fragment_day_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDayReportBinding>inflateInternal(inflater, R.layout.fragment_day_report, null, false, component);
  }

  /**
   * For a view that has already been inflated from fragment_day_report; the cast assumes bind
   * returns this binding type for that layout.
   */
  public static FragmentDayReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDayReportBinding)bind(component, view, R.layout.fragment_day_report);
  }
}
