/*
 * Abstract binding for the breathing-curve layout: it keeps the curve view found by id and the
 * stored view model. Its static inflate and bind methods turn a LayoutInflater or an existing root
 * view into the concrete binding that DataBindingUtil picks for the layout id. Overloads without a
 * component pass DataBindingUtil's default component along.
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
import com.ixdator.vaccine.view.ui.breathingexercise.vm.BreathingExerciseDetailViewModel;
import com.ixdator.vaccine.widget.BreathCurveView;

/**
 * Binding for the activity_breathing_exercise_detail layout, which shows the breathing curve.
 */
public abstract class ActivityBreathingExerciseDetailBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass found, so callers can use it
   * straight after inflate.
   */
  @NonNull
  public final BreathCurveView breathCurveView;

  @Bindable
  protected BreathingExerciseDetailViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of watched observables; the concrete binding
   * passes 0.
   */
  protected ActivityBreathingExerciseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BreathCurveView breathCurveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breathCurveView = breathCurveView;
  }

  /**
   * Only stored; no expression of the layout reads it.
   */
  public abstract void setViewModel(@Nullable BreathingExerciseDetailViewModel viewModel);

  @Nullable
  public BreathingExerciseDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
   * view; it may be null.
   */
  @NonNull
  public static ActivityBreathingExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBreathingExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which returns the binding built
    // for this layout id.
    return ViewDataBinding.<ActivityBreathingExerciseDetailBinding>inflateInternal(inflater, R.layout.activity_breathing_exercise_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBreathingExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBreathingExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the root or sets it as the content
    // view.
    return ViewDataBinding.<ActivityBreathingExerciseDetailBinding>inflateInternal(inflater, R.layout.activity_breathing_exercise_detail, null, false, component);
  }

  public static ActivityBreathingExerciseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBreathingExerciseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_breathing_exercise_detail layout for the cast to hold.
    return (ActivityBreathingExerciseDetailBinding)bind(component, view, R.layout.activity_breathing_exercise_detail);
  }
}
