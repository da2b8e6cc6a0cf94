/*
 * Shows one history-report row by copying the text of nineteen observable fields from a view model
 * into TextViews, and shows or hides the second-day views. The constructor finds the views and
 * calls invalidateAll to schedule the first pass. setViewModel and the per-field change callbacks
 * set bits in the shared mDirtyFlags mask under the object lock. executeBindings later takes and
 * clears that mask, re-reads only the flagged fields and writes only the views tied to them.
 * Change callbacks arrive through onFieldChange by registration slot 0 to 18, and each slot owns
 * one bit of the mask.
 */
package com.ixdator.vaccine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdator.vaccine.R;

public class AdapterHistoryReportInfoItemBindingImpl extends AdapterHistoryReportInfoItemBinding  {

    /**
     * There are no included layouts, so the include table given to mapBindings is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to fixed slots in the bindings array, so
     * mapBindings can place them after slots 0 to 26, which hold the tagged views; the highest
     * slot is 36, which is why the array size passed to mapBindings is 37.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by every instance; each put pairs a resource
        // id with an array slot, e.g. R.id.topLine lands in bindings[27], which the private
        // constructor then passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        // topLine, middleLine and tip11 to tip18 are only handed to the superclass; none of them
        // is read or written in executeBindings.
        sViewsWithIds.put(R.id.topLine, 27);
        sViewsWithIds.put(R.id.middleLine, 28);
        sViewsWithIds.put(R.id.tip11, 29);
        sViewsWithIds.put(R.id.tip12, 30);
        sViewsWithIds.put(R.id.tip13, 31);
        sViewsWithIds.put(R.id.tip14, 32);
        sViewsWithIds.put(R.id.tip15, 33);
        sViewsWithIds.put(R.id.tip16, 34);
        sViewsWithIds.put(R.id.tip17, 35);
        sViewsWithIds.put(R.id.tip18, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView4 to mboundView10 show first-day values (mentality1, DOMS1, fatigue1, cough1,
     * hestTightness1, asping1, diarrhea1) and mboundView20 to mboundView26 show the matching
     * second-day values, as the write phase of executeBindings shows.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 37-slot array with the
     * views it finds, using sViewsWithIds for the untagged ones, and the private constructor then
     * unpacks that array; the casts below throw ClassCastException if a slot holds a view of
     * another type.
     */
    public AdapterHistoryReportInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private AdapterHistoryReportInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable registration slots, matching localFieldId 0 to 18 in
        // onFieldChange; the inherited fields used below, such as temp1, tip21 and tvDay1, are not
        // assigned in this class.
        super(bindingComponent, root, 19
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout; each setTag(null) here clears the tag on a view
        // that has already been found, so the marker used during lookup does not stay on the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The inherited views get the same tag clearing; this runs after super returns, so these
        // fields are already set.
        this.temp1.setTag(null);
        this.temp2.setTag(null);
        this.tip21.setTag(null);
        this.tip22.setTag(null);
        this.tip23.setTag(null);
        this.tip24.setTag(null);
        this.tip25.setTag(null);
        this.tip26.setTag(null);
        this.tip27.setTag(null);
        this.tip28.setTag(null);
        this.tvDay1.setTag(null);
        this.tvDay2.setTag(null);
        // setRootTag attaches this binding to the root view so it can be looked up from the view
        // later; invalidateAll comes last, so the first pass runs only after every view field is
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: bit n for n from 0 to 18 (0x1 to 0x40000) marks a change in the
     * observable in registration slot n, bit 19 (0x80000) marks a new view model and bit 20
     * (0x100000) marks a full refresh; every test in executeBindings includes bit 20, e.g.
     * 0x100000 & 0x180001 is nonzero, so a full refresh re-reads all fields and rewrites all
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing replaces the initial -1L and any pending bits;
                // nothing is lost, because bit 20 alone reaches every block.
                mDirtyFlags = 0x100000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations close together lead to one pass.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, that is, between a setter or change
     * callback and the next executeBindings, which resets the mask to 0; it reads under the same
     * lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that only know a variable id: id 3 goes to setViewModel after a
     * cast, which throws ClassCastException for an object of another type; any other id changes
     * nothing and returns false, so the caller knows it was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only variable this binding accepts; notifyPropertyChanged in setViewModel
        // uses the same id.
        if (3 == variableId) {
            setViewModel((com.ixdator.vaccine.view.ui.questioninfo.vm.HistoryRportInforInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without reading its fields; bit 19 (0x80000) is in every per-field
     * test of executeBindings, so the next pass re-reads all nineteen observables from the new
     * object and moves every registration slot to them. A null view model is accepted: the next
     * pass registers nothing, sets every text to null and hides the second-day views and tip21 to
     * tip28.
     */
    @Override
    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.questioninfo.vm.HistoryRportInforInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Tells listeners on this binding that variable 3 changed; the rebind request that follows
        // applies the change to the views.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observable registered through updateRegistration reports a
     * change; localFieldId is the slot given at registration, so these case numbers must stay in
     * step with the updateRegistration calls in executeBindings. An unknown slot returns false and
     * schedules nothing. Each cast matches the type registered in that slot, and slot 9 is the
     * only Boolean field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFatigue1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAsping1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDOMS2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMentality2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHestTightness1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTemperature2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCough1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDiarrhea2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDay2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelHasDay2Data((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelFatigue2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelAsping2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelDOMS1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelHestTightness2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelMentality1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelTemperature1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelCough2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelDiarrhea1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelDay1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below works the same way: it reacts only to fieldId 0, which ObservableField
     * sends when set replaces its value. It ORs its own bit into mDirtyFlags, where slot n sets 1
     * << n (slot 0 sets 0x1, slot 9 sets 0x200), and returns true so the base class schedules a
     * rebind. Any other fieldId returns false. The observable passed in is ignored, because
     * executeBindings fetches it again from the view model.
     */
    private boolean onChangeViewModelFatigue1(androidx.databinding.ObservableField<java.lang.String> ViewModelFatigue1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAsping1(androidx.databinding.ObservableField<java.lang.String> ViewModelAsping1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDOMS2(androidx.databinding.ObservableField<java.lang.String> ViewModelDOMS2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMentality2(androidx.databinding.ObservableField<java.lang.String> ViewModelMentality2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHestTightness1(androidx.databinding.ObservableField<java.lang.String> ViewModelHestTightness1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 controls both temp2's text and the visibility of tip21 to tip28.
     */
    private boolean onChangeViewModelTemperature2(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperature2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCough1(androidx.databinding.ObservableField<java.lang.String> ViewModelCough1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiarrhea2(androidx.databinding.ObservableField<java.lang.String> ViewModelDiarrhea2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDay2(androidx.databinding.ObservableField<java.lang.String> ViewModelDay2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds the Boolean hasDay2Data field; its bit 0x200 controls only the visibility of
     * the nine second-day views, not any text.
     */
    private boolean onChangeViewModelHasDay2Data(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasDay2Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFatigue2(androidx.databinding.ObservableField<java.lang.String> ViewModelFatigue2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAsping2(androidx.databinding.ObservableField<java.lang.String> ViewModelAsping2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDOMS1(androidx.databinding.ObservableField<java.lang.String> ViewModelDOMS1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHestTightness2(androidx.databinding.ObservableField<java.lang.String> ViewModelHestTightness2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMentality1(androidx.databinding.ObservableField<java.lang.String> ViewModelMentality1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemperature1(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperature1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCough2(androidx.databinding.ObservableField<java.lang.String> ViewModelCough2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiarrhea1(androidx.databinding.ObservableField<java.lang.String> ViewModelDiarrhea1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is the last per-field slot, and 0x40000 is the highest per-field bit; bit 19 is set
     * only by setViewModel.
     */
    private boolean onChangeViewModelDay1(androidx.databinding.ObservableField<java.lang.String> ViewModelDay1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one batch: it copies the dirty mask and clears it under the lock, so changes that
     * arrive while views are being written set new bits for the next pass. For each flagged
     * observable it reads the field reference from the view model, re-registers it in its slot and
     * reads its value. It then writes only the views whose masks overlap the copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, false or 0, so a null view model or null observable leads to
        // null text and hidden views instead of an exception.
        java.lang.String viewModelFatigue1Get = null;
        java.lang.String viewModelAsping1Get = null;
        java.lang.String viewModelDOMS2Get = null;
        int viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE = 0;
        java.lang.String viewModelMentality2Get = null;
        boolean viewModelHasDay2DataGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelFatigue1 = null;
        java.lang.String viewModelHestTightness1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAsping1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDOMS2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMentality2 = null;
        com.ixdator.vaccine.view.ui.questioninfo.vm.HistoryRportInforInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelTemperature2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHestTightness1 = null;
        int viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperature2 = null;
        java.lang.String viewModelCough1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCough1 = null;
        java.lang.String viewModelDiarrhea2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDiarrhea2 = null;
        java.lang.String viewModelDay2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDay2 = null;
        java.lang.String viewModelFatigue2Get = null;
        java.lang.Boolean viewModelHasDay2DataGetBoolean = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasDay2Data = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFatigue2 = null;
        java.lang.String viewModelAsping2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAsping2 = null;
        java.lang.String viewModelDOMS1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDOMS1 = null;
        java.lang.String viewModelHestTightness2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHestTightness2 = null;
        java.lang.String viewModelMentality1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMentality1 = null;
        java.lang.String viewModelTemperature1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperature1 = null;
        java.lang.String viewModelCough2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCough2 = null;
        java.lang.String viewModelDiarrhea1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDiarrhea1 = null;
        java.lang.String viewModelDay1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDay1 = null;

        // 0x1fffff covers bits 0 to 20, which are all the bits a caller can set; if none is set,
        // nothing is read.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each read block tests its own bit plus 0x180000 (new view model or full refresh),
            // and the write phase uses the same mask for the matching view, so a value is always
            // written in the same pass that read it.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.fatigue1
                        viewModelFatigue1 = viewModel.fatigue1;
                    }
                    // updateRegistration removes the listener from whatever observable slot 0 held
                    // before and attaches one to the current field, or leaves the slot empty if
                    // the field is null; this is how later changes reach onFieldChange as slot 0.
                    updateRegistration(0, viewModelFatigue1);


                    // get() returns null for a field that was never set, and the TextView then
                    // shows no text.
                    if (viewModelFatigue1 != null) {
                        // read ViewModel.fatigue1.get()
                        viewModelFatigue1Get = viewModelFatigue1.get();
                    }
            }
            if ((dirtyFlags & 0x180002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.asping1
                        viewModelAsping1 = viewModel.asping1;
                    }
                    updateRegistration(1, viewModelAsping1);


                    if (viewModelAsping1 != null) {
                        // read ViewModel.asping1.get()
                        viewModelAsping1Get = viewModelAsping1.get();
                    }
            }
            if ((dirtyFlags & 0x180004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.DOMS2
                        viewModelDOMS2 = viewModel.DOMS2;
                    }
                    updateRegistration(2, viewModelDOMS2);


                    if (viewModelDOMS2 != null) {
                        // read ViewModel.DOMS2.get()
                        viewModelDOMS2Get = viewModelDOMS2.get();
                    }
            }
            if ((dirtyFlags & 0x180008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.mentality2
                        viewModelMentality2 = viewModel.mentality2;
                    }
                    updateRegistration(3, viewModelMentality2);


                    if (viewModelMentality2 != null) {
                        // read ViewModel.mentality2.get()
                        viewModelMentality2Get = viewModelMentality2.get();
                    }
            }
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.hestTightness1
                        viewModelHestTightness1 = viewModel.hestTightness1;
                    }
                    updateRegistration(4, viewModelHestTightness1);


                    if (viewModelHestTightness1 != null) {
                        // read ViewModel.hestTightness1.get()
                        viewModelHestTightness1Get = viewModelHestTightness1.get();
                    }
            }
            // temperature2 feeds temp2's text and one visibility value for tip21 to tip28. The
            // test is only for null: any non-null value, even one with no characters, gives
            // VISIBLE, and null gives GONE.
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.temperature2
                        viewModelTemperature2 = viewModel.temperature2;
                    }
                    updateRegistration(5, viewModelTemperature2);


                    if (viewModelTemperature2 != null) {
                        // read ViewModel.temperature2.get()
                        viewModelTemperature2Get = viewModelTemperature2.get();
                    }
                if((dirtyFlags & 0x180020L) != 0) {
                    if(viewModelTemperature2Get != null) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read ViewModel.temperature2.get() != null ? View.VISIBLE : View.GONE
                    viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE = ((viewModelTemperature2Get != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cough1
                        viewModelCough1 = viewModel.cough1;
                    }
                    updateRegistration(6, viewModelCough1);


                    if (viewModelCough1 != null) {
                        // read ViewModel.cough1.get()
                        viewModelCough1Get = viewModelCough1.get();
                    }
            }
            if ((dirtyFlags & 0x180080L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.diarrhea2
                        viewModelDiarrhea2 = viewModel.diarrhea2;
                    }
                    updateRegistration(7, viewModelDiarrhea2);


                    if (viewModelDiarrhea2 != null) {
                        // read ViewModel.diarrhea2.get()
                        viewModelDiarrhea2Get = viewModelDiarrhea2.get();
                    }
            }
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.day2
                        viewModelDay2 = viewModel.day2;
                    }
                    updateRegistration(8, viewModelDay2);


                    if (viewModelDay2 != null) {
                        // read ViewModel.day2.get()
                        viewModelDay2Get = viewModelDay2.get();
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing view model, a missing field
            // or an unset value all hide the second-day group. E.g. true gives VISIBLE for
            // mboundView20 to mboundView26, temp2 and tvDay2, and null gives false and then GONE.
            if ((dirtyFlags & 0x180200L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.hasDay2Data
                        viewModelHasDay2Data = viewModel.hasDay2Data;
                    }
                    // Slot 9 must stay the Boolean registration, because onFieldChange casts case
                    // 9 to ObservableField of Boolean.
                    updateRegistration(9, viewModelHasDay2Data);


                    if (viewModelHasDay2Data != null) {
                        // read ViewModel.hasDay2Data.get()
                        viewModelHasDay2DataGetBoolean = viewModelHasDay2Data.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.hasDay2Data.get())
                    viewModelHasDay2DataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasDay2DataGetBoolean);
                if((dirtyFlags & 0x180200L) != 0) {
                    if(viewModelHasDay2DataGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.hasDay2Data.get()) ? View.VISIBLE : View.GONE
                    viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE = ((viewModelHasDay2DataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x180400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.fatigue2
                        viewModelFatigue2 = viewModel.fatigue2;
                    }
                    updateRegistration(10, viewModelFatigue2);


                    if (viewModelFatigue2 != null) {
                        // read ViewModel.fatigue2.get()
                        viewModelFatigue2Get = viewModelFatigue2.get();
                    }
            }
            if ((dirtyFlags & 0x180800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.asping2
                        viewModelAsping2 = viewModel.asping2;
                    }
                    updateRegistration(11, viewModelAsping2);


                    if (viewModelAsping2 != null) {
                        // read ViewModel.asping2.get()
                        viewModelAsping2Get = viewModelAsping2.get();
                    }
            }
            if ((dirtyFlags & 0x181000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.DOMS1
                        viewModelDOMS1 = viewModel.DOMS1;
                    }
                    updateRegistration(12, viewModelDOMS1);


                    if (viewModelDOMS1 != null) {
                        // read ViewModel.DOMS1.get()
                        viewModelDOMS1Get = viewModelDOMS1.get();
                    }
            }
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.hestTightness2
                        viewModelHestTightness2 = viewModel.hestTightness2;
                    }
                    updateRegistration(13, viewModelHestTightness2);


                    if (viewModelHestTightness2 != null) {
                        // read ViewModel.hestTightness2.get()
                        viewModelHestTightness2Get = viewModelHestTightness2.get();
                    }
            }
            if ((dirtyFlags & 0x184000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.mentality1
                        viewModelMentality1 = viewModel.mentality1;
                    }
                    updateRegistration(14, viewModelMentality1);


                    if (viewModelMentality1 != null) {
                        // read ViewModel.mentality1.get()
                        viewModelMentality1Get = viewModelMentality1.get();
                    }
            }
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.temperature1
                        viewModelTemperature1 = viewModel.temperature1;
                    }
                    updateRegistration(15, viewModelTemperature1);


                    if (viewModelTemperature1 != null) {
                        // read ViewModel.temperature1.get()
                        viewModelTemperature1Get = viewModelTemperature1.get();
                    }
            }
            // Mask 0x190000 is 0x100000 | 0x80000 | 0x10000, which is refresh, view model and
            // cough2's slot 16 bit.
            if ((dirtyFlags & 0x190000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cough2
                        viewModelCough2 = viewModel.cough2;
                    }
                    updateRegistration(16, viewModelCough2);


                    if (viewModelCough2 != null) {
                        // read ViewModel.cough2.get()
                        viewModelCough2Get = viewModelCough2.get();
                    }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.diarrhea1
                        viewModelDiarrhea1 = viewModel.diarrhea1;
                    }
                    updateRegistration(17, viewModelDiarrhea1);


                    if (viewModelDiarrhea1 != null) {
                        // read ViewModel.diarrhea1.get()
                        viewModelDiarrhea1Get = viewModelDiarrhea1.get();
                    }
            }
            // Mask 0x1c0000 is 0x100000 | 0x80000 | 0x40000, which is refresh, view model and
            // day1's slot 18 bit.
            if ((dirtyFlags & 0x1c0000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.day1
                        viewModelDay1 = viewModel.day1;
                    }
                    updateRegistration(18, viewModelDay1);


                    if (viewModelDay1 != null) {
                        // read ViewModel.day1.get()
                        viewModelDay1Get = viewModelDay1.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1a0000L) != 0) {

            // Write phase: each setText uses the same mask that guarded the read of its value, so
            // the local always holds a fresh value when it is used; TextViewBindingAdapter.setText
            // leaves the view alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelDiarrhea1Get);
        }
        // mboundView20 gets its text from mentality2 and its visibility from hasDay2Data; the two
        // use separate bits, so either can change without the other.
        if ((dirtyFlags & 0x180008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelMentality2Get);
        }
        // All nine second-day views share one visibility value, so a single change to hasDay2Data
        // shows or hides the whole second day.
        if ((dirtyFlags & 0x180200L) != 0) {

            this.mboundView20.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.mboundView21.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.mboundView22.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.mboundView23.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.mboundView24.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.mboundView25.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.mboundView26.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.temp2.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
            this.tvDay2.setVisibility(viewModelHasDay2DataGetIntegerVISIBLEIntegerGONE);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelDOMS2Get);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelFatigue2Get);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelCough2Get);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelHestTightness2Get);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelAsping2Get);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelDiarrhea2Get);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMentality1Get);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDOMS1Get);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelFatigue1Get);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelCough1Get);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelHestTightness1Get);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelAsping1Get);
        }
        // Mask 0x188000 includes temperature1's slot 15 bit 0x8000; temp1 has no visibility
        // binding, so it stays visible whatever temperature1 holds.
        if ((dirtyFlags & 0x188000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temp1, viewModelTemperature1Get);
        }
        // tip21 to tip28 depend only on temperature2 being non-null, not on hasDay2Data, so temp2
        // can be hidden while those tips stay visible, e.g. hasDay2Data false with a non-null
        // temperature2.
        if ((dirtyFlags & 0x180020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temp2, viewModelTemperature2Get);
            this.tip21.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
            this.tip22.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
            this.tip23.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
            this.tip24.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
            this.tip25.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
            this.tip26.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
            this.tip27.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
            this.tip28.setVisibility(viewModelTemperature2GetStringIsEmptyVISIBLEViewModelTemperature2GetStringIsEmptyGONE);
        }
        // Unlike tvDay2, tvDay1 gets text only and no visibility, so it keeps whatever visibility
        // the layout gave it.
        if ((dirtyFlags & 0x1c0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay1, viewModelDay1Get);
        }
        // tvDay2's text comes from day2 (bit 0x100), while its visibility comes from hasDay2Data
        // in the block above.
        if ((dirtyFlags & 0x180100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay2, viewModelDay2Get);
        }
    }
}
