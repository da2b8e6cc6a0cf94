/*
 * Holds typed references to the views of the wave monitoring layout, including the binding of its
 * included real-time data layout. It also holds two bindable view models: a RealTimeViewModel
 * meant for that included part and a WaveRTViewModel for the rest. Static inflate and bind
 * overloads fetch the default component when none is given and hand
 * R.layout.fragment_wave_monitoring to the data binding library. FragmentWaveMonitoringBindingImpl
 * implements both setters and the work of pushing values into the views.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdator.android.widget.EcgWaveView;
import com.ixdator.android.widget.RespWaveView;
import com.ixdator.android.widget.Spo2WaveView;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.home.vm.WaveRTViewModel;
import com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel;

public abstract class FragmentWaveMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final EcgWaveView ecgWave;

  @NonNull
  public final LinearLayout llAbdominalRespiration;

  @NonNull
  public final LinearLayout llChestRespiration;

  @NonNull
  public final LinearLayout llEcg;

  @NonNull
  public final Space llEcgSpace;

  @NonNull
  public final LinearLayout llSpo2;

  @NonNull
  public final Space llSpo2Space;

  /**
   * Both view models start null and change only through their setters. The getters return the
   * stored references.
   */
  @Bindable
  protected RealTimeViewModel mRealTimeViewModel;

  @Bindable
  protected WaveRTViewModel mViewModel;

  /**
   * The included layout is held as its own binding object rather than a view, so its views are
   * reached through it.
   */
  @NonNull
  public final LayoutRealTimeDataBinding realTimeRoot;

  @NonNull
  public final RespWaveView respWave;

  @NonNull
  public final Spo2WaveView spo2Wave;

  @NonNull
  public final TextView tvAbdominalRespiration;

  @NonNull
  public final TextView tvChestRespiration;

  @NonNull
  public final TextView tvEchShow;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Each view is stored
   * once here, so all fields stay final.
   */
  protected FragmentWaveMonitoringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EcgWaveView ecgWave, LinearLayout llAbdominalRespiration,
      LinearLayout llChestRespiration, LinearLayout llEcg, Space llEcgSpace, LinearLayout llSpo2,
      Space llSpo2Space, LayoutRealTimeDataBinding realTimeRoot, RespWaveView respWave,
      Spo2WaveView spo2Wave, TextView tvAbdominalRespiration, TextView tvChestRespiration,
      TextView tvEchShow, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecgWave = ecgWave;
    this.llAbdominalRespiration = llAbdominalRespiration;
    this.llChestRespiration = llChestRespiration;
    this.llEcg = llEcg;
    this.llEcgSpace = llEcgSpace;
    this.llSpo2 = llSpo2;
    this.llSpo2Space = llSpo2Space;
    this.realTimeRoot = realTimeRoot;
    // Registering the included binding as contained routes its rebind requests through this
    // binding, so both refresh in the same pass.
    setContainedBinding(this.realTimeRoot);
    this.respWave = respWave;
    this.spo2Wave = spo2Wave;
    this.tvAbdominalRespiration = tvAbdominalRespiration;
    this.tvChestRespiration = tvChestRespiration;
    this.tvEchShow = tvEchShow;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  public abstract void setRealTimeViewModel(@Nullable RealTimeViewModel realTimeViewModel);

  @Nullable
  public RealTimeViewModel getRealTimeViewModel() {
    return mRealTimeViewModel;
  }

  public abstract void setViewModel(@Nullable WaveRTViewModel viewModel);

  @Nullable
  public WaveRTViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWaveMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_wave_monitoring and returns the binding registered for
    // that layout, so the cast result is only valid for it.
    return ViewDataBinding.<FragmentWaveMonitoringBinding>inflateInternal(inflater, R.layout.fragment_wave_monitoring, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaveMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is unattached.
    return ViewDataBinding.<FragmentWaveMonitoringBinding>inflateInternal(inflater, R.layout.fragment_wave_monitoring, null, false, component);
  }

  @NonNull
  public static FragmentWaveMonitoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveMonitoringBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an inflated view; the view must be the root of fragment_wave_monitoring, because the
    // library picks the binding class from its layout tag.
    return (FragmentWaveMonitoringBinding)bind(component, view, R.layout.fragment_wave_monitoring);
  }
}
