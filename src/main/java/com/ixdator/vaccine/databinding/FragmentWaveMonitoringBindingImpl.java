/*
 * Pushes two view models into the wave monitoring layout. A WaveRTViewModel supplies start, end
 * and duration texts and a run state that drives an image and a label; a RealTimeViewModel is
 * handed straight to the included real-time layout's binding. Setters and observed field changes
 * OR bits into mDirtyFlags and request a rebind. executeBindings copies and clears those bits,
 * re-registers the observers it reads, updates only the views whose mask matches, and ends by
 * running the included binding's pending work. A click on the image goes through one shared
 * callback object into _internalCallbackOnClick, which calls the current wave model.
 */
package com.ixdator.vaccine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;

public class FragmentWaveMonitoringBindingImpl extends FragmentWaveMonitoringBinding implements com.ixdator.vaccine.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include inside slot 1, the LinearLayout, is bound into slot 8 as a
        // layout_real_time_data binding. The 21 slots are 0 to 7 for tagged views, 8 for the
        // include and 9 to 20 for the id views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"layout_real_time_data"},
            new int[] {8},
            new int[] {com.ixdator.vaccine.R.layout.layout_real_time_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llEcg, 9);
        sViewsWithIds.put(R.id.tvEchShow, 10);
        sViewsWithIds.put(R.id.llEcgSpace, 11);
        sViewsWithIds.put(R.id.ecgWave, 12);
        sViewsWithIds.put(R.id.llChestRespiration, 13);
        sViewsWithIds.put(R.id.tvChestRespiration, 14);
        sViewsWithIds.put(R.id.llAbdominalRespiration, 15);
        sViewsWithIds.put(R.id.tvAbdominalRespiration, 16);
        sViewsWithIds.put(R.id.respWave, 17);
        sViewsWithIds.put(R.id.llSpo2, 18);
        sViewsWithIds.put(R.id.llSpo2Space, 19);
        sViewsWithIds.put(R.id.spo2Wave, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public FragmentWaveMonitoringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills all 21 slots described above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWaveMonitoringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots: 0 end time, 1 duration text, 2 run state, 3 the included binding and
        // 4 start time, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.ixdator.android.widget.EcgWaveView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Space) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Space) bindings[19]
            , (com.ixdator.vaccine.databinding.LayoutRealTimeDataBinding) bindings[8]
            , (com.ixdator.android.widget.RespWaveView) bindings[17]
            , (com.ixdator.android.widget.Spo2WaveView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The mboundView fields are tagged views without ids that only this class updates.
        // Clearing each tag removes its mapping marker.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvStartTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback19 is assigned, so the first full bind (bit 0x80) can attach it to
        // the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit and also invalidates the included binding, so both
                // sides rebind completely.
                mDirtyFlags = 0x80L;
        }
        realTimeRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this binding too.
        if (realTimeRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects the real-time model and id 3 the wave model, the same ids each setter
        // passes to notifyPropertyChanged. Other ids return false.
        if (1 == variableId) {
            setRealTimeViewModel((com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.ixdator.vaccine.view.ui.home.vm.WaveRTViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRealTimeViewModel(@Nullable com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel RealTimeViewModel) {
        // Sets only 0x20. That bit is in no mask except 0xa0, so it reaches the included binding's
        // setter and none of this layout's own views.
        this.mRealTimeViewModel = RealTimeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.home.vm.WaveRTViewModel ViewModel) {
        // 0x40 is part of every wave-field mask, so replacing the model rereads and re-registers
        // all four of its fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included binding observe lifecycle-aware data with the
        // same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        realTimeRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot by updateRegistration or by the
        // contained binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExecEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelExecDurationStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelExecState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRealTimeRoot((com.ixdator.vaccine.databinding.LayoutRealTimeDataBinding) object, fieldId);
            case 4 :
                return onChangeViewModelExecStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExecEndTime(androidx.databinding.ObservableField<java.lang.String> ViewModelExecEndTime, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExecDurationStr(androidx.databinding.ObservableField<java.lang.String> ViewModelExecDurationStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExecState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelExecState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRealTimeRoot(com.ixdator.vaccine.databinding.LayoutRealTimeDataBinding RealTimeRoot, int fieldId) {
        // A change reported by the included binding sets 0x8 and requests a rebind; the included
        // binding then refreshes itself through executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExecStartTime(androidx.databinding.ObservableField<java.lang.String> ViewModelExecStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the pass as fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel realTimeViewModel = mRealTimeViewModel;
        int intTextUtilsIsEmptyViewModelExecDurationStrGetInt0Int4 = 0;
        java.lang.String viewModelExecEndTimeGet = null;
        java.lang.Boolean viewModelExecStateGet = null;
        java.lang.String viewModelExecDurationStrGet = null;
        java.lang.String viewModelExecStartTimeGet = null;
        boolean viewModelExecStateGet1 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelExecEndTime = null;
        boolean textUtilsIsEmptyViewModelExecDurationStrGet = false;
        com.ixdator.vaccine.view.ui.home.vm.WaveRTViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelExecDurationStr = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelExecState = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelExecStartTime = null;

        // Bits: 0x1 end time, 0x2 duration, 0x4 run state, 0x8 included binding, 0x10 start time,
        // 0x20 real-time model set, 0x40 wave model set, 0x80 full refresh. 0xd7 joins all wave
        // bits with 0x40 and 0x80, so a real-time-only change skips every read below.
        if ((dirtyFlags & 0xd7L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.execEndTime
                        viewModelExecEndTime = viewModel.execEndTime;
                    }
                    // Registering each pass moves the end-time observer to the current model's
                    // field; a null model passes null and the old observer is dropped.
                    updateRegistration(0, viewModelExecEndTime);


                    if (viewModelExecEndTime != null) {
                        // read viewModel.execEndTime.get()
                        viewModelExecEndTimeGet = viewModelExecEndTime.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.execDurationStr
                        viewModelExecDurationStr = viewModel.execDurationStr;
                    }
                    updateRegistration(1, viewModelExecDurationStr);


                    if (viewModelExecDurationStr != null) {
                        // read viewModel.execDurationStr.get()
                        viewModelExecDurationStrGet = viewModelExecDurationStr.get();
                    }


                    // read TextUtils.isEmpty(viewModel.execDurationStr.get())
                    textUtilsIsEmptyViewModelExecDurationStrGet = android.text.TextUtils.isEmpty(viewModelExecDurationStrGet);
                if((dirtyFlags & 0xc2L) != 0) {

                    if (textUtilsIsEmptyViewModelExecDurationStrGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.execDurationStr.get()) ? 4 : 0
                    intTextUtilsIsEmptyViewModelExecDurationStrGetInt0Int4 = (textUtilsIsEmptyViewModelExecDurationStrGet) ? 4 : 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.execState
                        viewModelExecState = viewModel.execState;
                    }
                    updateRegistration(2, viewModelExecState);


                    if (viewModelExecState != null) {
                        // read viewModel.execState.get()
                        viewModelExecStateGet = viewModelExecState.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.execState.get())
                    viewModelExecStateGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExecStateGet);
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.execStartTime
                        viewModelExecStartTime = viewModel.execStartTime;
                    }
                    updateRegistration(4, viewModelExecStartTime);


                    if (viewModelExecStartTime != null) {
                        // read viewModel.execStartTime.get()
                        viewModelExecStartTimeGet = viewModelExecStartTime.get();
                    }
            }
        }
        // The listener is set only on a full refresh, because the callback object never changes
        // after construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView4.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The image and the label get the same unboxed state, so they always change together.
            com.ixdator.vaccine.base.databind.ToolBinding.setSelfMonitoringImageView(this.mboundView4, viewModelExecStateGet1);
            com.ixdator.vaccine.base.databind.ToolBinding.setSelfMonitoringText(this.mboundView5, viewModelExecStateGet1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView6.setVisibility(intTextUtilsIsEmptyViewModelExecDurationStrGetInt0Int4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelExecDurationStrGet);
        }
        // 0xa0 means the real-time model was set or a full refresh was requested; the model is
        // passed on even when it is null.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.realTimeRoot.setViewModel(realTimeViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, viewModelExecEndTimeGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, viewModelExecStartTimeGet);
        }
        // Runs on every pass, so the included binding applies its own pending changes after this
        // binding's.
        executeBindingsOn(realTimeRoot);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixdator.vaccine.view.ui.home.vm.WaveRTViewModel viewModel = mViewModel;



        // mViewModel is read at click time, so the click goes to whichever model is set then; with
        // none set the click does nothing. sourceId is not checked, since only one callback, with
        // id 1, exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.ExeBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
