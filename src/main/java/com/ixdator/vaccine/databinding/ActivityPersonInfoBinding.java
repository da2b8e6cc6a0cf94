/*
 * Typed view holder for activity_person_info, exposing final references to that layout's titles,
 * tips, divider views and basic-info container, together with three bindable values: a
 * PersonInfoViewModel and two ints. Each value sits in a protected field that concrete subclasses
 * set through the abstract setters and that the getters return unchanged. The constructor takes
 * every view reference positionally and assigns it once. The inflate and bind overloads all
 * resolve to the activity_person_info layout and use DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.ixdator.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.home.vm.PersonInfoViewModel;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final View basicInfoLine;

  @NonNull
  public final ConstraintLayout basicInfoRoot;

  @NonNull
  public final TextView basicInfoTitle;

  @NonNull
  public final TextView birthdyaTip;

  @NonNull
  public final View deviceNumLine;

  @NonNull
  public final TextView deviceNumTitle;

  @NonNull
  public final TextView genderTip;

  @NonNull
  public final View groupLine;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView idCardNumTip;

  @NonNull
  public final View isolateLine;

  @NonNull
  public final View isolateLine2;

  @NonNull
  public final TextView isolateTitle;

  @NonNull
  public final TextView nameTip;

  @NonNull
  public final TextView nationTip;

  @NonNull
  public final TextView nativePlaceTip;

  @NonNull
  public final View phoneNumLine;

  @NonNull
  public final TextView phoneNumTitle;

  @NonNull
  public final View symptomLine;

  @NonNull
  public final TextView symptomTitle;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvHouseAddress;

  @NonNull
  public final TextView tvIsolate;

  @NonNull
  public final TextView tvPartitionSite;

  @NonNull
  public final TextView tvSymptom;

  /**
   * Stays null until a subclass setter stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected PersonInfoViewModel mViewModel;

  /**
   * A raw int with no resource-type check; it reads 0 until setCanClickBgId is called.
   */
  @Bindable
  protected int mCanClickBgId;

  /**
   * Kept in its own field apart from mCanClickBgId, with the same default of 0.
   */
  @Bindable
  protected int mCanntClickBgId;

  /**
   * Parameters follow the fields in alphabetical order by name, from basicInfoLine through
   * tvSymptom; swapping two arguments of the same type still compiles but wires the wrong views
   * into those fields.
   */
  protected ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View basicInfoLine, ConstraintLayout basicInfoRoot, TextView basicInfoTitle,
      TextView birthdyaTip, View deviceNumLine, TextView deviceNumTitle, TextView genderTip,
      View groupLine, TextView groupTitle, TextView idCardNumTip, View isolateLine,
      View isolateLine2, TextView isolateTitle, TextView nameTip, TextView nationTip,
      TextView nativePlaceTip, View phoneNumLine, TextView phoneNumTitle, View symptomLine,
      TextView symptomTitle, TextView tipTitle, TextView tvGroup, TextView tvHouseAddress,
      TextView tvIsolate, TextView tvPartitionSite, TextView tvSymptom) {
    // Runs first because Java requires the superclass constructor before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInfoLine = basicInfoLine;
    this.basicInfoRoot = basicInfoRoot;
    this.basicInfoTitle = basicInfoTitle;
    this.birthdyaTip = birthdyaTip;
    this.deviceNumLine = deviceNumLine;
    this.deviceNumTitle = deviceNumTitle;
    this.genderTip = genderTip;
    this.groupLine = groupLine;
    this.groupTitle = groupTitle;
    this.idCardNumTip = idCardNumTip;
    this.isolateLine = isolateLine;
    this.isolateLine2 = isolateLine2;
    this.isolateTitle = isolateTitle;
    this.nameTip = nameTip;
    this.nationTip = nationTip;
    this.nativePlaceTip = nativePlaceTip;
    this.phoneNumLine = phoneNumLine;
    this.phoneNumTitle = phoneNumTitle;
    this.symptomLine = symptomLine;
    this.symptomTitle = symptomTitle;
    this.tipTitle = tipTitle;
    this.tvGroup = tvGroup;
    this.tvHouseAddress = tvHouseAddress;
    this.tvIsolate = tvIsolate;
    this.tvPartitionSite = tvPartitionSite;
    this.tvSymptom = tvSymptom;
  }

  public abstract void setViewModel(@Nullable PersonInfoViewModel viewModel);

  @Nullable
  public PersonInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so how the value is stored and whether the views refresh is up to the concrete
   * subclass.
   */
  public abstract void setCanClickBgId(int canClickBgId);

  /**
   * Returns the stored int, which is 0 if no setter has run.
   */
  public int getCanClickBgId() {
    return mCanClickBgId;
  }

  /**
   * Independent of setCanClickBgId, so both values must be supplied separately.
   */
  public abstract void setCanntClickBgId(int canntClickBgId);

  public int getCanntClickBgId() {
    return mCanntClickBgId;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the new hierarchy is added under root,
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so no container layout parameters are
    // applied.
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, null, false, component);
  }

  public static ActivityPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a hierarchy inflated from
    // activity_person_info.
    return (ActivityPersonInfoBinding)bind(component, view, R.layout.activity_person_info);
  }
}
