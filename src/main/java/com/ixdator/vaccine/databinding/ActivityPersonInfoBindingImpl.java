/*
 * Binds a PersonInfoViewModel's observable fields to the views of a person-info screen: texts,
 * visibilities, image states and click handlers. Setters and onFieldChange never touch views. They
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, re-reads just the affected fields, re-registers change listeners on them and pushes the
 * results to the views. Bits 0 to 19 stand for the twenty observed fields, bits 20 to 22 for
 * canClickBgId, canntClickBgId and the view model, and bit 23 for a full invalidation. Clicks
 * reach the view model through listener holders filled at bind time, or through two numbered
 * callbacks handled in _internalCallbackOnClick.
 */
package com.ixdator.vaccine.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.ImageViewBinding;
import com.ixdator.vaccine.base.databind.ToolBinding;
import com.ixdator.vaccine.generated.callback.OnClickListener;
import com.ixdator.vaccine.view.ui.home.vm.PersonInfoViewModel;

/**
 * Implements OnClickListener.Listener so that the two numbered callbacks built in the constructor
 * call back into _internalCallbackOnClick on this instance.
 */
public class ActivityPersonInfoBindingImpl extends ActivityPersonInfoBinding implements OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the 45-slot bindings array for views found by id; these take slots
     * 26 to 44, after the views at 0 to 25 that the constructor reads by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basicInfoRoot, 26);
        sViewsWithIds.put(R.id.basicInfoTitle, 27);
        sViewsWithIds.put(R.id.basicInfoLine, 28);
        sViewsWithIds.put(R.id.nameTip, 29);
        sViewsWithIds.put(R.id.genderTip, 30);
        sViewsWithIds.put(R.id.nationTip, 31);
        sViewsWithIds.put(R.id.birthdyaTip, 32);
        sViewsWithIds.put(R.id.nativePlaceTip, 33);
        sViewsWithIds.put(R.id.idCardNumTip, 34);
        sViewsWithIds.put(R.id.phoneNumTitle, 35);
        sViewsWithIds.put(R.id.phoneNumLine, 36);
        sViewsWithIds.put(R.id.groupTitle, 37);
        sViewsWithIds.put(R.id.groupLine, 38);
        sViewsWithIds.put(R.id.symptomTitle, 39);
        sViewsWithIds.put(R.id.symptomLine, 40);
        sViewsWithIds.put(R.id.isolateTitle, 41);
        sViewsWithIds.put(R.id.isolateLine, 42);
        sViewsWithIds.put(R.id.deviceNumTitle, 43);
        sViewsWithIds.put(R.id.deviceNumLine, 44);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds bindings[N] and is only reachable through this class, unlike
     * the views passed to the superclass constructor.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final ImageView mboundView13;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final ImageView mboundView17;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ConstraintLayout mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ConstraintLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // listeners
    private OnClickListenerImpl mViewModelLoginOutAndroidViewViewOnClickListener;
    /**
     * The listener holders are created lazily in executeBindings and then reused; later passes
     * only repoint them at the current view model.
     */
    private OnClickListenerImpl1 mViewModelCommitClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnValueClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelAddressPickerAndroidViewViewOnClickListener;
    /**
     * Both callbacks stay the same for the life of the binding; the ids 2 and 1 they carry are
     * what _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll at once replaces this with
     * the single full-invalidation bit 0x800000L.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills 45 slots, using sViewsWithIds for the id-only
     * views, then passes the array to the private constructor.
     */
    public ActivityPersonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 tells the superclass how many observable fields this binding can register,
        // matching localFieldIds 0 to 19 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 20
            , (View) bindings[28]
            , (ConstraintLayout) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[32]
            , (View) bindings[44]
            , (TextView) bindings[43]
            , (TextView) bindings[30]
            , (View) bindings[38]
            , (TextView) bindings[37]
            , (TextView) bindings[34]
            , (View) bindings[42]
            , (View) bindings[19]
            , (TextView) bindings[41]
            , (TextView) bindings[29]
            , (TextView) bindings[31]
            , (TextView) bindings[33]
            , (View) bindings[36]
            , (TextView) bindings[35]
            , (View) bindings[40]
            , (TextView) bindings[39]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[16]
            );
        // Clearing the tag on each bound view removes the tags that mapBindings used to find it.
        this.isolateLine2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (ConstraintLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tipTitle.setTag(null);
        this.tvGroup.setTag(null);
        this.tvHouseAddress.setTag(null);
        this.tvIsolate.setTag(null);
        this.tvPartitionSite.setTag(null);
        this.tvSymptom.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills every view, even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 23 is needed: every mask checked in executeBindings contains 0x800000L,
                // so all blocks run. Assigning rather than OR-ing is fine because a full pass
                // covers any bits already pending.
                mDirtyFlags = 0x800000L;
        }
        // Only schedules the rebind; the views change later, in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a field change that has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 4, 2 and 3 are the same numbers each setter below passes to
        // notifyPropertyChanged; any other id returns false so the caller learns that this layout
        // has no such variable.
        boolean variableSet = true;
        if (4 == variableId) {
            setCanClickBgId((int) variable);
        }
        else if (2 == variableId) {
            setCanntClickBgId((int) variable);
        }
        else if (3 == variableId) {
            setViewModel((PersonInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanClickBgId(int CanClickBgId) {
        this.mCanClickBgId = CanClickBgId;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCanntClickBgId(int CanntClickBgId) {
        this.mCanntClickBgId = CanntClickBgId;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PersonInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. The switch
        // maps it back to that field's dirty bit: for example slot 13, entryType, sets 0x2000L. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGender((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBirthday((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGroup((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsolateInputStata((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelNation((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelNativePlace((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelCanClick((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDeviceNum((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelIDCardNum((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelPartitionSite((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelSymptomInputStata((ObservableField<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelPartitionType((ObservableField<Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelEntryType((ObservableField<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelGrpupInputStata((ObservableField<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelDetailAddress((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeViewModelInfoInputStata((ObservableField<Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelPhoneNum((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelSymptom((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeViewModelIsolate((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGender(ObservableField<String> ViewModelGender, int fieldId) {
        // Only BR._all is handled, which is the id ObservableField reports when its value is set;
        // any other fieldId marks nothing and returns false.
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2L leads only to mboundView8's text being rewritten.
     */
    private boolean onChangeViewModelBirthday(ObservableField<String> ViewModelBirthday, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4L leads only to tvGroup's text being rewritten.
     */
    private boolean onChangeViewModelGroup(ObservableField<String> ViewModelGroup, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8L re-runs infoImgRes on mboundView17 with the new state value.
     */
    private boolean onChangeViewModelIsolateInputStata(ObservableField<Integer> ViewModelIsolateInputStata, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10L leads only to mboundView7's text being rewritten.
     */
    private boolean onChangeViewModelNation(ObservableField<String> ViewModelNation, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20L leads only to mboundView9's text being rewritten.
     */
    private boolean onChangeViewModelNativePlace(ObservableField<String> ViewModelNativePlace, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40L re-runs ToolBinding.setSrc on mboundView24.
     */
    private boolean onChangeViewModelCanClick(ObservableField<Boolean> ViewModelCanClick, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80L updates both the visibility of mboundView22 and the text of mboundView23.
     */
    private boolean onChangeViewModelDeviceNum(ObservableField<String> ViewModelDeviceNum, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100L leads only to mboundView10's text being rewritten.
     */
    private boolean onChangeViewModelIDCardNum(ObservableField<String> ViewModelIDCardNum, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200L rewrites the text of tvPartitionSite; its visibility is driven by partitionType
     * instead.
     */
    private boolean onChangeViewModelPartitionSite(ObservableField<String> ViewModelPartitionSite, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400L leads only to mboundView5's text being rewritten.
     */
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800L re-runs infoImgRes on mboundView15.
     */
    private boolean onChangeViewModelSymptomInputStata(ObservableField<Integer> ViewModelSymptomInputStata, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000L recomputes the visibility of isolateLine2, tvHouseAddress and tvPartitionSite
     * together.
     */
    private boolean onChangeViewModelPartitionType(ObservableField<Integer> ViewModelPartitionType, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000L drives the most views: visibility of mboundView11, mboundView24, mboundView25
     * and tipTitle, plus the click handlers and clickable flags of four views.
     */
    private boolean onChangeViewModelEntryType(ObservableField<Integer> ViewModelEntryType, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000L re-runs infoImgRes on mboundView13.
     */
    private boolean onChangeViewModelGrpupInputStata(ObservableField<Integer> ViewModelGrpupInputStata, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000L rewrites the text of tvHouseAddress, whose visibility comes from partitionType.
     */
    private boolean onChangeViewModelDetailAddress(ObservableField<String> ViewModelDetailAddress, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000L updates the image of mboundView2 and the visibility of mboundView3 and
     * mboundView4.
     */
    private boolean onChangeViewModelInfoInputStata(ObservableField<Integer> ViewModelInfoInputStata, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000L leads only to mboundView12's text being rewritten.
     */
    private boolean onChangeViewModelPhoneNum(ObservableField<String> ViewModelPhoneNum, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000L leads only to tvSymptom's text being rewritten.
     */
    private boolean onChangeViewModelSymptom(ObservableField<String> ViewModelSymptom, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000L updates both the text and the clickable flag of tvIsolate.
     */
    private boolean onChangeViewModelIsolate(ObservableField<String> ViewModelIsolate, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the same lock the setters use. A change arriving
        // while views are being updated sets fresh bits and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once, so the whole pass works from one view model even if
        // setViewModel is called meanwhile.
        int canClickBgId = mCanClickBgId;
        int canntClickBgId = mCanntClickBgId;
        PersonInfoViewModel viewModel = mViewModel;
        // These defaults, null, 0 and false, are what the views receive whenever the view model or
        // the field is null.
        String viewModelGenderGet = null;
        String viewModelBirthdayGet = null;
        String viewModelGroupGet = null;
        int viewModelIsolateInputStataGet = 0;
        String viewModelNationGet = null;
        OnClickListenerImpl viewModelLoginOutListener = null;
        OnClickListenerImpl1 viewModelCommitClickListener = null;
        String viewModelNativePlaceGet = null;
        boolean viewModelCanClickGet = false;
        String viewModelDeviceNumGet = null;
        int deviceNumVisibility = 0;
        String viewModelIDCardNumGet = null;
        String viewModelPartitionSiteGet = null;
        String viewModelNameGet = null;
        OnClickListenerImpl2 viewModelOnValueClickListener = null;
        OnClickListenerImpl3 viewModelAddressPickerListener = null;
        boolean entryTypeNotOne = false;
        int entryTypeOneGoneVisibility = 0;
        int entryTypeOneVisibleVisibility = 0;
        int viewModelSymptomInputStataGet = 0;
        boolean partitionTypeOne = false;
        boolean partitionTypeTwo = false;
        int houseAddressVisibility = 0;
        int partitionSiteVisibility = 0;
        int viewModelGrpupInputStataGet = 0;
        String viewModelDetailAddressGet = null;
        int viewModelInfoInputStataGet = 0;
        int scanVisibility = 0;
        int infoLayoutVisibility = 0;
        String viewModelPhoneNumGet = null;
        String viewModelSymptomGet = null;
        String viewModelIsolateGet = null;
        boolean viewModelIsolateEmpty = false;

        // bits above 0xffffffL only track chosen branches and are not read back
        if ((dirtyFlags & 0xc00001L) != 0) {
            // Every observed field follows this pattern: fetch the ObservableField from the view
            // model, register slot N on it, then read its value. Registering null drops the
            // listener on the old model's field. Mask 0xc00001L fires on this field's bit, a new
            // view model or a full invalidation.
            ObservableField<String> viewModelGender = null;
            if (viewModel != null) {
                viewModelGender = viewModel.gender;
            }
            updateRegistration(0, viewModelGender);
            if (viewModelGender != null) {
                viewModelGenderGet = viewModelGender.get();
            }
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            ObservableField<String> viewModelBirthday = null;
            if (viewModel != null) {
                viewModelBirthday = viewModel.birthday;
            }
            updateRegistration(1, viewModelBirthday);
            if (viewModelBirthday != null) {
                viewModelBirthdayGet = viewModelBirthday.get();
            }
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            ObservableField<String> viewModelGroup = null;
            if (viewModel != null) {
                viewModelGroup = viewModel.group;
            }
            updateRegistration(2, viewModelGroup);
            if (viewModelGroup != null) {
                viewModelGroupGet = viewModelGroup.get();
            }
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            ObservableField<Integer> viewModelIsolateInputStata = null;
            if (viewModel != null) {
                viewModelIsolateInputStata = viewModel.isolateInputStata;
            }
            updateRegistration(3, viewModelIsolateInputStata);
            // safeUnbox turns a null Integer into 0, so a missing view model or unset field binds
            // as state 0.
            viewModelIsolateInputStataGet = ViewDataBinding.safeUnbox(viewModelIsolateInputStata != null ? viewModelIsolateInputStata.get() : null);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            ObservableField<String> viewModelNation = null;
            if (viewModel != null) {
                viewModelNation = viewModel.nation;
            }
            updateRegistration(4, viewModelNation);
            if (viewModelNation != null) {
                viewModelNationGet = viewModelNation.get();
            }
        }
        // The commit and logout listeners depend only on the view model itself, so they refresh
        // only on bits 22 or 23. With no view model both stay null, and the setOnClickListener
        // calls further down remove the handlers from mboundView24 and mboundView25.
        if ((dirtyFlags & 0xc00000L) != 0 && viewModel != null) {
            // The holder is created once; setValue repoints it at the current model and returns
            // it, which lets the same object stay attached.
            if (mViewModelLoginOutAndroidViewViewOnClickListener == null) {
                mViewModelLoginOutAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            viewModelLoginOutListener = mViewModelLoginOutAndroidViewViewOnClickListener.setValue(viewModel);
            if (mViewModelCommitClickAndroidViewViewOnClickListener == null) {
                mViewModelCommitClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            viewModelCommitClickListener = mViewModelCommitClickAndroidViewViewOnClickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            ObservableField<String> viewModelNativePlace = null;
            if (viewModel != null) {
                viewModelNativePlace = viewModel.nativePlace;
            }
            updateRegistration(5, viewModelNativePlace);
            if (viewModelNativePlace != null) {
                viewModelNativePlaceGet = viewModelNativePlace.get();
            }
        }
        // Mask 0xf00040L adds bits 20 and 21 to the usual ones. canClick is therefore re-read
        // whenever either background id changes, because ToolBinding.setSrc needs all three values
        // together.
        if ((dirtyFlags & 0xf00040L) != 0) {
            ObservableField<Boolean> viewModelCanClick = null;
            if (viewModel != null) {
                viewModelCanClick = viewModel.canClick;
            }
            updateRegistration(6, viewModelCanClick);
            viewModelCanClickGet = ViewDataBinding.safeUnbox(viewModelCanClick != null ? viewModelCanClick.get() : null);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            ObservableField<String> viewModelDeviceNum = null;
            if (viewModel != null) {
                viewModelDeviceNum = viewModel.deviceNum;
            }
            updateRegistration(7, viewModelDeviceNum);
            if (viewModelDeviceNum != null) {
                viewModelDeviceNumGet = viewModelDeviceNum.get();
            }
            // TextUtils.isEmpty is true for both null and "", so either hides mboundView22; any
            // non-empty deviceNum shows it.
            boolean viewModelDeviceNumEmpty = TextUtils.isEmpty(viewModelDeviceNumGet);
            dirtyFlags |= viewModelDeviceNumEmpty ? 0x2000000L : 0x1000000L;
            deviceNumVisibility = viewModelDeviceNumEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            ObservableField<String> viewModelIDCardNum = null;
            if (viewModel != null) {
                viewModelIDCardNum = viewModel.IDCardNum;
            }
            updateRegistration(8, viewModelIDCardNum);
            if (viewModelIDCardNum != null) {
                viewModelIDCardNumGet = viewModelIDCardNum.get();
            }
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            ObservableField<String> viewModelPartitionSite = null;
            if (viewModel != null) {
                viewModelPartitionSite = viewModel.partitionSite;
            }
            updateRegistration(9, viewModelPartitionSite);
            if (viewModelPartitionSite != null) {
                viewModelPartitionSiteGet = viewModelPartitionSite.get();
            }
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            ObservableField<String> viewModelName = null;
            if (viewModel != null) {
                viewModelName = viewModel.name;
            }
            updateRegistration(10, viewModelName);
            if (viewModelName != null) {
                viewModelNameGet = viewModelName.get();
            }
        }
        // The value-click and address-picker holders are refreshed in this block, so they update
        // when entryType changes as well as when the view model does.
        if ((dirtyFlags & 0xc02000L) != 0) {
            ObservableField<Integer> viewModelEntryType = null;
            if (viewModel != null) {
                if (mViewModelOnValueClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnValueClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                viewModelOnValueClickListener = mViewModelOnValueClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelAddressPickerAndroidViewViewOnClickListener == null) {
                    mViewModelAddressPickerAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                viewModelAddressPickerListener = mViewModelAddressPickerAndroidViewViewOnClickListener.setValue(viewModel);
                viewModelEntryType = viewModel.entryType;
            }
            updateRegistration(13, viewModelEntryType);
            // Only the exact value 1 counts; null unboxes to 0, so null, 0 or 2 all take the
            // not-one branch.
            boolean entryTypeOne = ViewDataBinding.safeUnbox(viewModelEntryType != null ? viewModelEntryType.get() : null) == 1;
            if (entryTypeOne) {
                dirtyFlags |= 0x20000000L | 0x20000000000L | 0x80000000000L;
            } else {
                dirtyFlags |= 0x10000000L | 0x10000000000L | 0x40000000000L;
            }
            // Example: entryType 1 hides mboundView11, mboundView24 and tipTitle, shows
            // mboundView25, and makes mboundView3, tvGroup, tvHouseAddress and tvSymptom
            // non-clickable. Any other value does the reverse.
            entryTypeOneGoneVisibility = entryTypeOne ? View.GONE : View.VISIBLE;
            entryTypeOneVisibleVisibility = entryTypeOne ? View.VISIBLE : View.GONE;
            entryTypeNotOne = !entryTypeOne;
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            ObservableField<Integer> viewModelSymptomInputStata = null;
            if (viewModel != null) {
                viewModelSymptomInputStata = viewModel.symptomInputStata;
            }
            updateRegistration(11, viewModelSymptomInputStata);
            viewModelSymptomInputStataGet = ViewDataBinding.safeUnbox(viewModelSymptomInputStata != null ? viewModelSymptomInputStata.get() : null);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            ObservableField<Integer> viewModelPartitionType = null;
            if (viewModel != null) {
                viewModelPartitionType = viewModel.partitionType;
            }
            updateRegistration(12, viewModelPartitionType);
            // One value feeds two tests: 1 shows tvHouseAddress, 2 shows tvPartitionSite, and any
            // other value hides both, including null read as 0.
            int viewModelPartitionTypeGet = ViewDataBinding.safeUnbox(viewModelPartitionType != null ? viewModelPartitionType.get() : null);
            partitionTypeOne = viewModelPartitionTypeGet == 1;
            partitionTypeTwo = viewModelPartitionTypeGet == 2;
            if (partitionTypeOne) {
                dirtyFlags |= 0x8000000L | 0x200000000L;
            } else {
                dirtyFlags |= 0x4000000L | 0x100000000L;
            }
            dirtyFlags |= partitionTypeTwo ? 0x8000000000L : 0x4000000000L;
            houseAddressVisibility = partitionTypeOne ? View.VISIBLE : View.GONE;
            partitionSiteVisibility = partitionTypeTwo ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            ObservableField<Integer> viewModelGrpupInputStata = null;
            if (viewModel != null) {
                viewModelGrpupInputStata = viewModel.grpupInputStata;
            }
            updateRegistration(14, viewModelGrpupInputStata);
            viewModelGrpupInputStataGet = ViewDataBinding.safeUnbox(viewModelGrpupInputStata != null ? viewModelGrpupInputStata.get() : null);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
            ObservableField<String> viewModelDetailAddress = null;
            if (viewModel != null) {
                viewModelDetailAddress = viewModel.detailAddress;
            }
            updateRegistration(15, viewModelDetailAddress);
            if (viewModelDetailAddress != null) {
                viewModelDetailAddressGet = viewModelDetailAddress.get();
            }
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            ObservableField<Integer> viewModelInfoInputStata = null;
            if (viewModel != null) {
                viewModelInfoInputStata = viewModel.infoInputStata;
            }
            updateRegistration(16, viewModelInfoInputStata);
            viewModelInfoInputStataGet = ViewDataBinding.safeUnbox(viewModelInfoInputStata != null ? viewModelInfoInputStata.get() : null);
            // Example: infoInputStata 2 hides mboundView3 and shows mboundView4, while 0, 1 or
            // null does the opposite.
            boolean infoInputStataTwo = viewModelInfoInputStataGet == 2;
            if (infoInputStataTwo) {
                dirtyFlags |= 0x80000000L | 0x800000000L;
            } else {
                dirtyFlags |= 0x40000000L | 0x400000000L;
            }
            scanVisibility = infoInputStataTwo ? View.GONE : View.VISIBLE;
            infoLayoutVisibility = infoInputStataTwo ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
            ObservableField<String> viewModelPhoneNum = null;
            if (viewModel != null) {
                viewModelPhoneNum = viewModel.phoneNum;
            }
            updateRegistration(17, viewModelPhoneNum);
            if (viewModelPhoneNum != null) {
                viewModelPhoneNumGet = viewModelPhoneNum.get();
            }
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            ObservableField<String> viewModelSymptom = null;
            if (viewModel != null) {
                viewModelSymptom = viewModel.symptom;
            }
            updateRegistration(18, viewModelSymptom);
            if (viewModelSymptom != null) {
                viewModelSymptomGet = viewModelSymptom.get();
            }
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            ObservableField<String> viewModelIsolate = null;
            if (viewModel != null) {
                viewModelIsolate = viewModel.isolate;
            }
            updateRegistration(19, viewModelIsolate);
            if (viewModelIsolate != null) {
                viewModelIsolateGet = viewModelIsolate.get();
            }
            // Feeds tvIsolate's clickable flag, which is on only while the isolate text is null or
            // empty.
            viewModelIsolateEmpty = TextUtils.isEmpty(viewModelIsolateGet);
        }

        int isolateLine2Visibility = 0;
        // This needs partitionTypeOne and partitionTypeTwo from the partitionType block above, so
        // it must come after that block. Both use mask 0xc01000L and so always run together.
        // Example: partitionType 2 makes isolateLine2 visible, and 3 hides it.
        if ((dirtyFlags & 0xc01000L) != 0) {
            boolean partitionTypeOneOrTwo = partitionTypeOne || partitionTypeTwo;
            dirtyFlags |= partitionTypeOneOrTwo ? 0x2000000000L : 0x1000000000L;
            isolateLine2Visibility = partitionTypeOneOrTwo ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0xc01000L) != 0) {
            this.isolateLine2.setVisibility(isolateLine2Visibility);
            this.tvHouseAddress.setVisibility(houseAddressVisibility);
            this.tvPartitionSite.setVisibility(partitionSiteVisibility);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelIDCardNumGet);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
            this.mboundView11.setVisibility(entryTypeOneGoneVisibility);
            this.mboundView24.setVisibility(entryTypeOneGoneVisibility);
            this.mboundView25.setVisibility(entryTypeOneVisibleVisibility);
            // ViewBindingAdapter.setOnClick sets the listener and then the clickable flag. When
            // entryType is 1 the view keeps mCallback1 but is not clickable.
            ViewBindingAdapter.setOnClick(this.mboundView3, mCallback1, entryTypeNotOne);
            this.tipTitle.setVisibility(entryTypeOneGoneVisibility);
            // tvGroup and tvSymptom share one onValueClick holder, and the clicked view is what
            // reaches the view model. With no view model, null is attached.
            ViewBindingAdapter.setOnClick(this.tvGroup, viewModelOnValueClickListener, entryTypeNotOne);
            ViewBindingAdapter.setOnClick(this.tvHouseAddress, viewModelAddressPickerListener, entryTypeNotOne);
            ViewBindingAdapter.setOnClick(this.tvSymptom, viewModelOnValueClickListener, entryTypeNotOne);
        }
        // Only bit 23 reaches this. Because mCallback2 never changes, it is attached on a full
        // invalidation and skipped on ordinary rebinds.
        if ((dirtyFlags & 0x800000L) != 0) {
            this.mboundView11.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelPhoneNumGet);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            // infoImgRes receives the raw state integer; the choice of image for each state is
            // made in ImageViewBinding.
            ImageViewBinding.infoImgRes(this.mboundView13, viewModelGrpupInputStataGet);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            ImageViewBinding.infoImgRes(this.mboundView15, viewModelSymptomInputStataGet);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            ImageViewBinding.infoImgRes(this.mboundView17, viewModelIsolateInputStataGet);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            ImageViewBinding.infoImgRes(this.mboundView2, viewModelInfoInputStataGet);
            // mboundView3 also carries mCallback1, so hiding it with infoInputStata 2 also takes
            // away that scan entry point.
            this.mboundView3.setVisibility(scanVisibility);
            this.mboundView4.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            this.mboundView22.setVisibility(deviceNumVisibility);
            TextViewBindingAdapter.setText(this.mboundView23, viewModelDeviceNumGet);
        }
        if ((dirtyFlags & 0xc00000L) != 0) {
            // Plain setOnClickListener, so the null listeners produced when there is no view model
            // clear the handlers.
            this.mboundView24.setOnClickListener(viewModelCommitClickListener);
            this.mboundView25.setOnClickListener(viewModelLoginOutListener);
        }
        if ((dirtyFlags & 0xf00040L) != 0) {
            // setSrc gets the canClick flag together with both background resource ids, whichever
            // of the three changed.
            ToolBinding.setSrc(this.mboundView24, viewModelCanClickGet, canClickBgId, canntClickBgId);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelGenderGet);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelNationGet);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelBirthdayGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelNativePlaceGet);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            TextViewBindingAdapter.setText(this.tvGroup, viewModelGroupGet);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
            TextViewBindingAdapter.setText(this.tvHouseAddress, viewModelDetailAddressGet);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            TextViewBindingAdapter.setText(this.tvIsolate, viewModelIsolateGet);
            // Uses the emptiness test from the isolate block above, which shares this mask.
            this.tvIsolate.setClickable(viewModelIsolateEmpty);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            TextViewBindingAdapter.setText(this.tvPartitionSite, viewModelPartitionSiteGet);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            TextViewBindingAdapter.setText(this.tvSymptom, viewModelSymptomGet);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        /**
         * Holds the view model given at bind time. setValue returns null for a null model, so no
         * holder is attached then.
         */
        private PersonInfoViewModel value;
        public OnClickListenerImpl3 setValue(PersonInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Calls the model stored by the last setValue, not mViewModel. setValue is only called
            // with a non-null model, so value is set before this listener is attached.
            this.value.addressPicker(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private PersonInfoViewModel value;
        /**
         * Same holder pattern; this one is attached to both tvGroup and tvSymptom.
         */
        public OnClickListenerImpl2 setValue(PersonInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is passed on, so onValueClick receives whichever of the two views
            // was tapped.
            this.value.onValueClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private PersonInfoViewModel value;
        /**
         * Same holder pattern; attached to mboundView24, which ToolBinding.setSrc also styles from
         * canClick.
         */
        public OnClickListenerImpl1 setValue(PersonInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Runs even when canClick is false, since nothing here checks it; what canClick
            // changes is decided in ToolBinding.setSrc.
            this.value.commitClick(arg0);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private PersonInfoViewModel value;
        /**
         * Same holder pattern; attached to mboundView25, which is only visible when entryType is
         * 1.
         */
        public OnClickListenerImpl setValue(PersonInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the view to loginOut on the model bound at the last rebind.
            this.value.loginOut(arg0);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids 1 and 2 both call scanIDCard: id 1 is mCallback1 on mboundView3, and id 2 is
        // mCallback2 on mboundView11. The view model is read at click time and the call is skipped
        // when it is null, unlike the holder listeners, which keep the model they were bound with.
        switch(sourceId) {
            case 2: {
                PersonInfoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.scanIDCard();
                }
                break;
            }
            case 1: {
                PersonInfoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.scanIDCard();
                }
                break;
            }
        }
    }
}
