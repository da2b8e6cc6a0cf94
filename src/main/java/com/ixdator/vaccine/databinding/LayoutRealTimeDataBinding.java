/*
 * Abstract binding for layout_real_time_data that exposes its three UnusualTextView labels and the
 * bindable RealTimeViewModel. Its inflate and bind factories pass R.layout.layout_real_time_data
 * to ViewDataBinding and use the default component when none is given; the library builds the
 * concrete subclass that fills the fields. The three value texts have no public field here, and
 * only the subclass holds them.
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

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel;
import com.ixdator.vaccine.widget.UnusualTextView;

/**
 * Binding for layout_real_time_data, included by fragment_wave_monitoring: heart rate,
 * respiration rate and SpO2 values with their abnormal-state labels unusual1 to unusual3.
 */
public abstract class LayoutRealTimeDataBinding extends ViewDataBinding {
  @NonNull
  public final UnusualTextView unusual1;

  @NonNull
  public final UnusualTextView unusual2;

  @NonNull
  public final UnusualTextView unusual3;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel; it is null until a model is
   * given.
   */
  @Bindable
  protected RealTimeViewModel mViewModel;

  /**
   * The subclass passes 3 as _localFieldCount, one slot for each observed value field.
   */
  protected LayoutRealTimeDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnusualTextView unusual1, UnusualTextView unusual2, UnusualTextView unusual3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unusual1 = unusual1;
    this.unusual2 = unusual2;
    this.unusual3 = unusual3;
  }

  public abstract void setViewModel(@Nullable RealTimeViewModel viewModel);

  @Nullable
  public RealTimeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutRealTimeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRealTimeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the parent supply layout parameters without adding
    // the view to it.
    return ViewDataBinding.<LayoutRealTimeDataBinding>inflateInternal(inflater, R.layout.layout_real_time_data, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRealTimeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRealTimeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRealTimeDataBinding>inflateInternal(inflater, R.layout.layout_real_time_data, null, false, component);
  }

  public static LayoutRealTimeDataBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRealTimeDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_real_time_data layout for the cast to hold.
    return (LayoutRealTimeDataBinding)bind(component, view, R.layout.layout_real_time_data);
  }
}
