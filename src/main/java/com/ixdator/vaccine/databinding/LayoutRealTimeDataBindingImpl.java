/*
 * Mirrors three observable strings of RealTimeViewModel (heart rate, respiration rate and SpO2)
 * into three plain TextViews held in private fields. Change callbacks and setViewModel only set
 * bits in mDirtyFlags under the object's lock and then request a rebind. executeBindings takes and
 * clears the bits. For each value, it re-registers a listener and rewrites the text only when that
 * value, the model or a full refresh is flagged. Each value has its own listener slot (0 to 2) and
 * its own dirty bit.
 */
package com.ixdator.vaccine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;

/**
 * Binds RealTimeViewModel's heart rate, respiration rate and SpO2 to the three value texts. The
 * abnormal-state labels are set by the view model itself through unusual1 to unusual3.
 */
public class LayoutRealTimeDataBindingImpl extends LayoutRealTimeDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id'd views with no expression take slots 4 to 6; slots 1 to 3 are the tagged values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unusual1, 4);
        sViewsWithIds.put(R.id.unusual2, 5);
        sViewsWithIds.put(R.id.unusual3, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutRealTimeDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root LinearLayout, slots 1 to 3 the
        // value TextViews, and slots 4 to 6 the labels from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutRealTimeDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: heartRate (0), respRate (1) and spo2 (2).
        super(bindingComponent, root, 3
            , (com.ixdator.vaccine.widget.UnusualTextView) bindings[4]
            , (com.ixdator.vaccine.widget.UnusualTextView) bindings[5]
            , (com.ixdator.vaccine.widget.UnusualTextView) bindings[6]
            );
        // Clearing each tag after its view is stored removes the marker that mapBindings located
        // it by.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root to this binding, so a later bind on the same view finds it.
        setRootTag(root);
        // Requests the first pass with flag 4, so all three texts are written even if no model or
        // value change ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 alone is enough for a full rebind, because each of the 0x19, 0x1a and
                // 0x1c masks in executeBindings contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted.
        if (3 == variableId) {
            setViewModel((com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in all three masks, so a new model, or a null one, makes the next
            // pass re-read and rewrite every value.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding that property 3 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is heart rate, 1 respiration
        // rate and 2 SpO2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeartRate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRespRate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSpo2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeartRate(androidx.databinding.ObservableField<java.lang.String> ViewModelHeartRate, int fieldId) {
        // ObservableField reports value changes under BR._all; any other id is ignored and returns
        // false.
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRespRate(androidx.databinding.ObservableField<java.lang.String> ViewModelRespRate, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpo2(androidx.databinding.ObservableField<java.lang.String> ViewModelSpo2, int fieldId) {
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and reset under the lock, so changes that land during the view
            // updates set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeartRate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRespRate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSpo2 = null;
        java.lang.String viewModelHeartRateGet = null;
        java.lang.String viewModelRespRateGet = null;
        java.lang.String viewModelSpo2Get = null;

        // 0x1f covers all five flags; when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4. For example, an SpO2 change sets only 0x4, and 0x4 & 0x19
            // is 0, so heart rate is neither re-read nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.heartRate
                        viewModelHeartRate = viewModel.heartRate;
                    }
                    // Moves the slot 0 listener to the current heart rate field and drops the
                    // previous one; with a null model, nothing stays registered.
                    updateRegistration(0, viewModelHeartRate);


                    if (viewModelHeartRate != null) {
                        // read viewModel.heartRate.get()
                        viewModelHeartRateGet = viewModelHeartRate.get();
                    }
            }
            // 0x1a is flags 1, 3 and 4: a respiration rate change, a new model or a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.respRate
                        viewModelRespRate = viewModel.respRate;
                    }
                    updateRegistration(1, viewModelRespRate);


                    if (viewModelRespRate != null) {
                        // read viewModel.respRate.get()
                        viewModelRespRateGet = viewModelRespRate.get();
                    }
            }
            // 0x1c is flags 2, 3 and 4: an SpO2 change, a new model or a full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spo2
                        viewModelSpo2 = viewModel.spo2;
                    }
                    updateRegistration(2, viewModelSpo2);


                    if (viewModelSpo2 != null) {
                        // read viewModel.spo2.get()
                        viewModelSpo2Get = viewModelSpo2.get();
                    }
            }
        }
        // The write masks match the read masks, so a text is set only when its value was read in
        // this pass. A null model or null field writes null, which empties the text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHeartRateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelRespRateGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSpo2Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.heartRate
        flag 1 (0x2L): viewModel.respRate
        flag 2 (0x4L): viewModel.spo2
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
