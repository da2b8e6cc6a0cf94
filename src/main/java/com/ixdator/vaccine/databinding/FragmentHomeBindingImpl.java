/*
 * Concrete binding for fragment_home that copies seven observable fields of HomeViewModel into
 * views and routes five kinds of click back to the view model. Changes arrive three ways:
 * invalidateAll, setViewModel, and ObservableField notifications through onFieldChange. Each of
 * these only ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes the
 * flags under the lock and recomputes just the values whose masks overlap them. Four click
 * listeners are fixed OnClickListener objects, numbered 1 to 4, that call back into
 * _internalCallbackOnClick, while the call-site listener is an OnClickListenerImpl re-pointed at
 * each new view model. Every read or write of mDirtyFlags happens inside synchronized(this).
 */
package com.ixdator.vaccine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.generated.callback.OnClickListener;
import com.ixdator.vaccine.view.ui.home.vm.HomeViewModel;

/**
 * Implements the Listener interface so the four numbered OnClickListener objects can report clicks
 * here along with their id.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.ixdator.vaccine.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views looked up by id take slots 14 to 22. Slots 0 to 13 hold the views this class binds
        // values or listeners to, and the constructor clears their tags.
        sViewsWithIds.put(R.id.boBg, 14);
        sViewsWithIds.put(R.id.tip, 15);
        sViewsWithIds.put(R.id.line1, 16);
        sViewsWithIds.put(R.id.legalProvisions, 17);
        sViewsWithIds.put(R.id.legalProvisions2, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.shadowView, 20);
        sViewsWithIds.put(R.id.needPartitionDaysTip, 21);
        sViewsWithIds.put(R.id.surplusDaysTip, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Receives the callSitePhone listener in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Shows needPartitionDays as text.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Shows surplusPartitionDays as text.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Clicking it calls calendarSet on the view model.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Clicking it calls personInfo on the view model.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Created once in the constructor with source ids 1 to 4: mCallback15 is 1, mCallback16 is 2,
     * mCallback17 is 3 and mCallback18 is 4. They are attached only on a full invalidation,
     * because the handler reads mViewModel when the click happens.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Reused across passes: executeBindings creates it the first time a non-null view model is
     * bound, and after that only repoints it.
     */
    private OnClickListenerImpl mViewModelCallSitePhoneAndroidViewViewOnClickListener;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case tests its local copy of the view model for null before calling, so a click
        // that lands while no view model is set does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.HomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.playVideo();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.HomeViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.dayReportPage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.HomeViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.calendarSet();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.HomeViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.personInfo();
                }
                break;
            }
        }
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 through 22, as used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per observed ObservableField. Their ids 0 to 6 are the ones that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.lijiankun24.shadowlayout.ShadowLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            );
        // mapBindings has already used each bound view's tag to choose its slot; the tag is
        // cleared afterward.
        this.imgBreathExe.setTag(null);
        this.imgDayReportBth.setTag(null);
        this.imgParttion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.name.setTag(null);
        this.partitionAddress.setTag(null);
        this.partitionTime.setTag(null);
        this.parttionType.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 3);
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 4);
        // Must come after the listeners are created: it sets bit 0x100, and the pass that follows
        // attaches them. It also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidation bit, and every mask in executeBindings includes
                // it. The next pass therefore rereads all seven fields and reattaches the fixed
                // click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the pass that consumes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.ixdator.vaccine.view.ui.home.vm.HomeViewModel) variable);
        }
        else {
            // Any id other than 3 is refused with false, so a caller setting variables generically
            // learns that this layout lacks it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.home.vm.HomeViewModel ViewModel) {
        // Bit 0x80 is included in every value mask but not in the 0x100-only listener block.
        // Replacing the view model therefore rereads and re-registers all seven fields on the new
        // object, while the four fixed listeners stay attached.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Id 3 is the viewModel property, the same id setVariable accepts, so observers of this
        // binding see the swap.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for that
        // observable. Case N here must stay paired with registration N and with flag bit 1 shifted
        // left by N. Unknown ids return false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSurplusPartitionDays((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPartitionStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNeedPartitionDays((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPartitionAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsolate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPartitionImg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSurplusPartitionDays(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSurplusPartitionDays, int fieldId) {
        // fieldId 0 is the whole-object notification that an ObservableField sends when its value
        // is set. Returning true tells the library a rebind is needed, while any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining six handlers repeat this pattern, each with its own bit, so a change to one
     * field redoes only the blocks whose masks contain that bit.
     */
    private boolean onChangeViewModelPartitionStartTime(androidx.databinding.ObservableField<java.lang.String> ViewModelPartitionStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedPartitionDays(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNeedPartitionDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartitionAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelPartitionAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsolate(androidx.databinding.ObservableField<java.lang.String> ViewModelIsolate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartitionImg(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPartitionImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All results start as null or 0, so when the view model or one of its fields is null, the
        // views below receive these defaults.
        java.lang.Integer viewModelNeedPartitionDaysJavaLangObjectNull = null;
        java.lang.String viewModelPartitionStartTimeGet = null;
        int viewModelPartitionImgJavaLangObjectNull = 0;
        java.lang.String viewModelNameGet = null;
        java.lang.Integer viewModelSurplusPartitionDaysJavaLangObjectNull = null;
        java.lang.String viewModelIsolateGet = null;
        java.lang.String stringValueOfViewModelNeedPartitionDays = null;
        // mViewModel is read once so every block in this pass works on the same object, even if
        // setViewModel runs in the meantime.
        com.ixdator.vaccine.view.ui.home.vm.HomeViewModel viewModel = mViewModel;
        java.lang.String stringValueOfViewModelSurplusPartitionDays = null;
        java.lang.String viewModelPartitionAddressGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPartitionImg = null;
        java.lang.Integer viewModelPartitionImgJavaLangObjectNull1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIsolate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPartitionAddress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPartitionStartTime = null;
        OnClickListenerImpl viewModelCallSitePhoneAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSurplusPartitionDays = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNeedPartitionDays = null;

        // 0x1ff covers all nine bits; when none is set, no field is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is field bit 0x1, plus view-model bit 0x80, plus invalidate bit 0x100.
            // Example: after surplusPartitionDays is set, dirtyFlags is 0x1. 0x1 & 0x181 is
            // nonzero, so this block runs and mboundView13 is rewritten, while 0x1 & 0x182 is 0,
            // so partitionStartTime is neither read nor pushed.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.surplusPartitionDays
                        viewModelSurplusPartitionDays = viewModel.surplusPartitionDays;
                    }
                    // Registering again each pass moves the change listener to the field object of
                    // the current view model. With a null observable, slot 0 is left without a
                    // listener.
                    updateRegistration(0, viewModelSurplusPartitionDays);


                    // The text is the empty string joined to the Integer, so a value of 12 is
                    // shown as "12".
                    if (viewModelSurplusPartitionDays != null) {
                        // read viewModel.surplusPartitionDays.get()
                        viewModelSurplusPartitionDaysJavaLangObjectNull = viewModelSurplusPartitionDays.get();
                    }


                    // read ("") + (viewModel.surplusPartitionDays.get())
                    stringValueOfViewModelSurplusPartitionDays = ("") + (viewModelSurplusPartitionDaysJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partitionStartTime
                        viewModelPartitionStartTime = viewModel.partitionStartTime;
                    }
                    updateRegistration(1, viewModelPartitionStartTime);


                    if (viewModelPartitionStartTime != null) {
                        // read viewModel.partitionStartTime.get()
                        viewModelPartitionStartTimeGet = viewModelPartitionStartTime.get();
                    }
            }
            // needPartitionDays goes through the same read and text conversion, ending in
            // mboundView12.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.needPartitionDays
                        viewModelNeedPartitionDays = viewModel.needPartitionDays;
                    }
                    updateRegistration(2, viewModelNeedPartitionDays);


                    if (viewModelNeedPartitionDays != null) {
                        // read viewModel.needPartitionDays.get()
                        viewModelNeedPartitionDaysJavaLangObjectNull = viewModelNeedPartitionDays.get();
                    }


                    // read ("") + (viewModel.needPartitionDays.get())
                    stringValueOfViewModelNeedPartitionDays = ("") + (viewModelNeedPartitionDaysJavaLangObjectNull);
            }
            // Mask 0x180 has no field bit, because the call-site listener depends only on which
            // view model object is bound.
            if ((dirtyFlags & 0x180L) != 0) {


                // setValue returns the shared instance when the view model is non-null. With a
                // null view model this block is skipped, the local stays null, and mboundView10
                // has its listener removed below.
                if (viewModel != null) {
                    // read (viewModel)::callSitePhone
                    viewModelCallSitePhoneAndroidViewViewOnClickListener = (((mViewModelCallSitePhoneAndroidViewViewOnClickListener == null) ? (mViewModelCallSitePhoneAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCallSitePhoneAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partitionAddress
                        viewModelPartitionAddress = viewModel.partitionAddress;
                    }
                    updateRegistration(3, viewModelPartitionAddress);


                    if (viewModelPartitionAddress != null) {
                        // read viewModel.partitionAddress.get()
                        viewModelPartitionAddressGet = viewModelPartitionAddress.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isolate
                        viewModelIsolate = viewModel.isolate;
                    }
                    updateRegistration(4, viewModelIsolate);


                    if (viewModelIsolate != null) {
                        // read viewModel.isolate.get()
                        viewModelIsolateGet = viewModelIsolate.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partitionImg
                        viewModelPartitionImg = viewModel.partitionImg;
                    }
                    updateRegistration(5, viewModelPartitionImg);


                    // safeUnbox turns a null Integer into 0, so the image adapter always receives
                    // an int.
                    if (viewModelPartitionImg != null) {
                        // read viewModel.partitionImg.get()
                        viewModelPartitionImgJavaLangObjectNull1 = viewModelPartitionImg.get();
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.partitionImg.get())
                        viewModelPartitionImgJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPartitionImgJavaLangObjectNull1);
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(6, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // Only a full invalidation reattaches these four listeners. They are fixed objects that
        // read mViewModel at click time, so a new view model needs no new listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.imgBreathExe.setOnClickListener(mCallback17);
            this.imgDayReportBth.setOnClickListener(mCallback15);
            this.mboundView3.setOnClickListener(mCallback16);
            this.mboundView9.setOnClickListener(mCallback18);
        }
        // Values are pushed in a second phase that uses the same masks as the reads above, so each
        // view is written only when one of its inputs changed.
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.ixdator.vaccine.base.databind.ImageViewBinding.partitionImg(this.imgParttion, viewModelPartitionImgJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.mboundView10.setOnClickListener(viewModelCallSitePhoneAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringValueOfViewModelNeedPartitionDays);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, stringValueOfViewModelSurplusPartitionDays);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partitionAddress, viewModelPartitionAddressGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partitionTime, viewModelPartitionStartTimeGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parttionType, viewModelIsolateGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The view model that clicks are forwarded to; it is replaced on every pass where bit 0x80
         * or 0x100 is set and the view model is non-null.
         */
        private HomeViewModel value;

        public OnClickListenerImpl setValue(HomeViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to callSitePhone. executeBindings attaches this instance
            // only after setValue was given a non-null view model.
            this.value.callSitePhone(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.surplusPartitionDays
        flag 1 (0x2L): viewModel.partitionStartTime
        flag 2 (0x4L): viewModel.needPartitionDays
        flag 3 (0x8L): viewModel.partitionAddress
        flag 4 (0x10L): viewModel.isolate
        flag 5 (0x20L): viewModel.partitionImg
        flag 6 (0x40L): viewModel.name
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
