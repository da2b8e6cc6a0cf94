/*
 * Typed view holder for the adapter_calendar_item layout, with one final TextView reference and a
 * bindable IAViewModel slot that subclasses set through the abstract setViewModel. The inflate
 * overloads build a new hierarchy from that layout and the bind overloads attach to an existing
 * one. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.ixdator.vaccine.base.databind.IAViewModel;

public abstract class AdapterCalendarItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView calendar;

  /**
   * Declared as IAViewModel, so any subtype can be stored; it is null until a model is set.
   */
  @Bindable
  protected IAViewModel mViewModel;

  /**
   * Hands the base class the local field count and stores the single calendar view once.
   */
  protected AdapterCalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
  }

  public abstract void setViewModel(@Nullable IAViewModel viewModel);

  @Nullable
  public IAViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdapterCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false applies that parent's layout parameters without
    // adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterCalendarItemBinding>inflateInternal(inflater, R.layout.adapter_calendar_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated view gets no container layout parameters.
    return ViewDataBinding.<AdapterCalendarItemBinding>inflateInternal(inflater, R.layout.adapter_calendar_item, null, false, component);
  }

  public static AdapterCalendarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCalendarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a hierarchy inflated from
    // adapter_calendar_item.
    return (AdapterCalendarItemBinding)bind(component, view, R.layout.adapter_calendar_item);
  }
}
