/*
 * Concrete binding for fragment_day_report: it keeps a DayReportViewModel's observable fields and
 * two background ids on screen and sends taps back to the view model. Setters and field-change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes those
 * bits under the lock, clears them, re-reads only the affected fields, moves the observer
 * registrations onto them, and pushes text, visibility, clickability and listeners to the views.
 * Nine click listeners share one dispatch method, _internalCallbackOnClick, which forwards to
 * viewModel.click with a fixed code or to postQuestion. Bits 0–12 stand for view-model fields,
 * 13–15 for the variables, and 16 for a full refresh.
 */
package com.ixdator.vaccine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdator.vaccine.BR;
import com.ixdator.vaccine.R;

/**
 * 上报
 */
public class FragmentDayReportBindingImpl extends FragmentDayReportBinding implements com.ixdator.vaccine.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for this binding to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views located by resource id, each mapped to its slot in the 15-entry bindings array:
        // topTip goes to 12, observerQues to 13 and observerQuesLine to 14. Slots 0–11 hold the
        // views this binding writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topTip, 12);
        sViewsWithIds.put(R.id.observerQues, 13);
        sViewsWithIds.put(R.id.observerQuesLine, 14);
    }

    /**
     * The root LinearLayout. The other mboundView fields are named by their bindings slot: 1 shows
     * today, 4 mentality, 5 DOMS, 6 fatigue, 7 cough, 8 hestTightness, 9 asping, 10 diarrhea, and
     * 11 shows postText and is the post button.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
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
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each listener keeps this binding and a source id, and the id, not the field suffix, picks
     * the case in _internalCallbackOnClick; the pairs are listed in the constructor.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root and fills a 15-slot array, using sViewsWithIds for slots 12–14.
     */
    public FragmentDayReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDayReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable fields this binding can watch, matching localFieldId 0–12
        // in onFieldChange and the ids given to updateRegistration. Slot 2 becomes numTimes, 3
        // becomes temp, and 12–14 become the id-mapped views.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is reset to null once the view has been located, so no stale tag
        // stays on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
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
        this.numTimes.setTag(null);
        this.temp.setTag(null);
        // Marks the root with this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 9);
        // Source ids: 1 is temp (mCallback3), 2–7 are mboundView4 to mboundView9 (mCallback4 to
        // mCallback9), 8 is mboundView10 (mCallback10), and 9 is mboundView11 (mCallback11).
        mCallback6 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 8);
        mCallback7 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.ixdator.vaccine.generated.callback.OnClickListener(this, 1);
        // Runs last so that the views, the listeners and the mDirtyFlags initial value all exist
        // before the first full refresh is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and nothing is lost by that: every mask in
                // executeBindings includes 0x10000, so each block runs. For example, 0x10000 &
                // 0x14001 is non-zero, so the diarrhea block runs.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers, so a bit set by a setter on another thread is seen
        // here. Any set bit, including bit 16 alone, counts as pending.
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
        // The numbers are BR ids: 2 is canntClickBgId, 3 is viewModel and 4 is canClickBgId. The
        // (int) casts unbox an Integer, so null throws NullPointerException and a value of another
        // type throws ClassCastException. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setCanntClickBgId((int) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel) variable);
        }
        else if (4 == variableId) {
            setCanClickBgId((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 13 is marked, so the next executeBindings reads the new id.
     * Bit 13 appears only in mask 0x1e200, so only the setSrc call on mboundView11 runs again; the
     * click listeners (mask 0x14200) are not reapplied.
     */
    public void setCanntClickBgId(int CanntClickBgId) {
        this.mCanntClickBgId = CanntClickBgId;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 14 is in every mask but the 0x10000 listener one, so a new view model re-reads all 13
     * fields and moves every observer onto them. With null, every text becomes null, mboundView11
     * turns GONE, and the eight tap views become unclickable, because safeUnbox gives false.
     */
    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 15, like bit 13, only reaches mask 0x1e200, so the only effect is canClick being re-read
     * and passed again to setSrc with the new id.
     */
    public void setCanClickBgId(int CanClickBgId) {
        this.mCanClickBgId = CanClickBgId;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that was given to updateRegistration for the field, and the result
     * tells the caller whether a rebind is needed. An id outside 0–12 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDiarrhea((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPostText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMentality((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHestTightness((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFatigue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAsping((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDOMS((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCanPostData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelMumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCanClick((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCough((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelToday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelTemperature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDiarrhea(androidx.databinding.ObservableField<java.lang.String> ViewModelDiarrhea, int fieldId) {
        // Only a whole-object change (BR._all, the id an ObservableField sends from set) marks bit
        // 0; any other fieldId is ignored and returns false, so no rebind is asked for.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostText(androidx.databinding.ObservableField<java.lang.String> ViewModelPostText, int fieldId) {
        // Bit 1 reaches only masks 0x14002 read and write, so a postText change rewrites the text
        // of mboundView11 and nothing else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMentality(androidx.databinding.ObservableField<java.lang.String> ViewModelMentality, int fieldId) {
        // Bit 2 drives only the text of mboundView4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHestTightness(androidx.databinding.ObservableField<java.lang.String> ViewModelHestTightness, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFatigue(androidx.databinding.ObservableField<java.lang.String> ViewModelFatigue, int fieldId) {
        // Bit 4 drives only the text of mboundView6.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAsping(androidx.databinding.ObservableField<java.lang.String> ViewModelAsping, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDOMS(androidx.databinding.ObservableField<java.lang.String> ViewModelDOMS, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanPostData(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCanPostData, int fieldId) {
        // Bit 7 drives only the visibility of mboundView11, through mask 0x14080.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanClick(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCanClick, int fieldId) {
        // Bit 9 fans out through masks 0x1e200 and 0x14200, so a canClick change reapplies setSrc
        // on mboundView11 and clickability on eight views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCough(androidx.databinding.ObservableField<java.lang.String> ViewModelCough, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToday(androidx.databinding.ObservableField<java.lang.String> ViewModelToday, int fieldId) {
        // Bit 11 drives only the text of mboundView1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemperature(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperature, int fieldId) {
        // Bit 12 sits with bits 14 and 16 in mask 0x15000, so only the text of temp is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads values for each dirty input, then writes the views. Each
     * write is gated by the same mask as the read that produced its value, so a view is never
     * written from a value this pass did not read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter or field change that runs during
            // this pass sets fresh bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so a setter running meanwhile cannot give one pass
        // a mix of old and new values.
        int canntClickBgId = mCanntClickBgId;
        java.lang.String android8BaseAdapterJavaLangString = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDiarrhea = null;
        java.lang.String android8BaseAdapterJavaLangString1 = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPostText = null;
        java.lang.String android8BaseAdapterJavaLangString2 = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMentality = null;
        java.lang.String android8BaseAdapterJavaLangString3 = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelFatigue = null;
        com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelToday = null;
        java.lang.String android8BaseAdapterJavaLangString4 = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDOMS = null;
        java.lang.String android8BaseAdapterJavaLangString5 = null;
        java.lang.String android8BaseAdapterJavaLangString6 = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelTemperature = null;
        java.lang.Boolean ViewModelCanPostDataGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelHestTightness = null;
        boolean ViewModelCanPostDataGet1 = false;
        int canClickBgId = mCanClickBgId;
        java.lang.String android8BaseAdapterJavaLangString7 = null;
        int ViewModelCanPostDataViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelCough = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1 = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelAsping = null;
        java.lang.String android8BaseAdapterJavaLangString8 = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMumber = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCanPostData = null;
        java.lang.Boolean ViewModelCanClickGet = null;
        java.lang.String android8BaseAdapterJavaLangString9 = null;
        java.lang.String android8BaseAdapterJavaLangString10 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCanClick = null;

        // 0x1ffff covers bits 0–16, so when no input bit is set the whole read phase is skipped.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each read block tests its field bit together with bits 14 and 16. Here 0x14001 is
            // bit 16 (full refresh) | bit 14 (new view model) | bit 0 (diarrhea changed), so any
            // of the three reloads diarrhea.
            if ((dirtyFlags & 0x14001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.diarrhea
                        ViewModelDiarrhea = viewModel.diarrhea;
                    }
                    // Moves the observer for slot 0 onto the current field, so a later set on it
                    // reaches onFieldChange case 0. With no view model the field is null and the
                    // old observer is dropped.
                    updateRegistration(0, ViewModelDiarrhea);


                    // A null field leaves the text null, and the write below then passes null to
                    // setText.
                    if (ViewModelDiarrhea != null) {
                        // read viewModel.diarrhea.get()
                        android8BaseAdapterJavaLangString9 = ViewModelDiarrhea.get();
                    }
            }
            if ((dirtyFlags & 0x14002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postText
                        ViewModelPostText = viewModel.postText;
                    }
                    updateRegistration(1, ViewModelPostText);


                    if (ViewModelPostText != null) {
                        // read viewModel.postText.get()
                        android8BaseAdapterJavaLangString2 = ViewModelPostText.get();
                    }
            }
            // Same pattern with bit 2 (0x14004): mentality feeds mboundView4 and sits in observer
            // slot 2.
            if ((dirtyFlags & 0x14004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mentality
                        ViewModelMentality = viewModel.mentality;
                    }
                    updateRegistration(2, ViewModelMentality);


                    if (ViewModelMentality != null) {
                        // read viewModel.mentality.get()
                        android8BaseAdapterJavaLangString4 = ViewModelMentality.get();
                    }
            }
            if ((dirtyFlags & 0x14008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hestTightness
                        ViewModelHestTightness = viewModel.hestTightness;
                    }
                    updateRegistration(3, ViewModelHestTightness);


                    if (ViewModelHestTightness != null) {
                        // read viewModel.hestTightness.get()
                        android8BaseAdapterJavaLangString5 = ViewModelHestTightness.get();
                    }
            }
            if ((dirtyFlags & 0x14010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fatigue
                        ViewModelFatigue = viewModel.fatigue;
                    }
                    updateRegistration(4, ViewModelFatigue);


                    if (ViewModelFatigue != null) {
                        // read viewModel.fatigue.get()
                        android8BaseAdapterJavaLangString3 = ViewModelFatigue.get();
                    }
            }
            if ((dirtyFlags & 0x14020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.asping
                        ViewModelAsping = viewModel.asping;
                    }
                    updateRegistration(5, ViewModelAsping);


                    if (ViewModelAsping != null) {
                        // read viewModel.asping.get()
                        android8BaseAdapterJavaLangString1 = ViewModelAsping.get();
                    }
            }
            if ((dirtyFlags & 0x14040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.DOMS
                        ViewModelDOMS = viewModel.DOMS;
                    }
                    updateRegistration(6, ViewModelDOMS);


                    if (ViewModelDOMS != null) {
                        // read viewModel.DOMS.get()
                        android8BaseAdapterJavaLangString = ViewModelDOMS.get();
                    }
            }
            // Bit 7 with bits 14 and 16 (0x14080): canPostData decides whether mboundView11 is
            // shown.
            if ((dirtyFlags & 0x14080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canPostData
                        ViewModelCanPostData = viewModel.canPostData;
                    }
                    updateRegistration(7, ViewModelCanPostData);


                    if (ViewModelCanPostData != null) {
                        // read viewModel.canPostData.get()
                        ViewModelCanPostDataGet = ViewModelCanPostData.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canPostData.get())
                    ViewModelCanPostDataGet1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCanPostDataGet);
                // Per the flag mapping, bit 18 records the true branch (VISIBLE) and bit 17 the
                // false branch (GONE); they are set only on the local copy.
                if((dirtyFlags & 0x14080L) != 0) {
                    if(ViewModelCanPostDataGet1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canPostData.get()) ? View.VISIBLE : View.GONE
                    ViewModelCanPostDataViewVISIBLEViewGONE = ((ViewModelCanPostDataGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x14100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mumber
                        ViewModelMumber = viewModel.mumber;
                    }
                    updateRegistration(8, ViewModelMumber);


                    if (ViewModelMumber != null) {
                        // read viewModel.mumber.get()
                        android8BaseAdapterJavaLangString10 = ViewModelMumber.get();
                    }
            }
            // Wider mask than the others, 0x1e200 = bits 16, 15, 14, 13 and 9. canClick is re-read
            // when either background id changes as well, because setSrc takes canClick together
            // with both ids. For example, setCanClickBgId sets 0x8000, and 0x8000 & 0x1e200 is
            // non-zero.
            if ((dirtyFlags & 0x1e200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canClick
                        ViewModelCanClick = viewModel.canClick;
                    }
                    updateRegistration(9, ViewModelCanClick);


                    if (ViewModelCanClick != null) {
                        // read viewModel.canClick.get()
                        ViewModelCanClickGet = ViewModelCanClick.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canClick.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCanClickGet);
            }
            if ((dirtyFlags & 0x14400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cough
                        ViewModelCough = viewModel.cough;
                    }
                    updateRegistration(10, ViewModelCough);


                    if (ViewModelCough != null) {
                        // read viewModel.cough.get()
                        android8BaseAdapterJavaLangString7 = ViewModelCough.get();
                    }
            }
            if ((dirtyFlags & 0x14800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.today
                        ViewModelToday = viewModel.today;
                    }
                    updateRegistration(11, ViewModelToday);


                    if (ViewModelToday != null) {
                        // read viewModel.today.get()
                        android8BaseAdapterJavaLangString8 = ViewModelToday.get();
                    }
            }
            // 0x15000 = bit 16 | bit 14 | bit 12 (temperature); the value feeds the text of temp.
            if ((dirtyFlags & 0x15000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temperature
                        ViewModelTemperature = viewModel.temperature;
                    }
                    updateRegistration(12, ViewModelTemperature);


                    if (ViewModelTemperature != null) {
                        // read viewModel.temperature.get()
                        android8BaseAdapterJavaLangString6 = ViewModelTemperature.get();
                    }
            }
        }
        if ((dirtyFlags & 0x14800L) != 0) {

            // mboundView1 shows today.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, android8BaseAdapterJavaLangString8);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, android8BaseAdapterJavaLangString9);
        }
        // 0x14200 is a subset of 0x1e200, so whenever this runs canClick has been read in this
        // pass. setOnClick attaches each listener and sets the view clickable only when canClick
        // is true. Background id changes (bits 13 and 15) do not reach here.
        if ((dirtyFlags & 0x14200L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView10, this.mCallback10, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView4, this.mCallback4, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView5, this.mCallback5, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView6, this.mCallback6, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView7, this.mCallback7, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView8, this.mCallback8, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView9, this.mCallback9, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
            // temp is both the temperature text and the tap source for click code 1.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.temp, this.mCallback3, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1);
        }
        if ((dirtyFlags & 0x14002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, android8BaseAdapterJavaLangString2);
        }
        // Only on a full refresh: the listener object never changes, and it reads mViewModel at
        // tap time, so a later setViewModel needs no reattach.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView11.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x14080L) != 0) {

            // Bit 7 changes only visibility; the text and clickability of mboundView11 follow
            // postText and canClick separately.
            this.mboundView11.setVisibility(ViewModelCanPostDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1e200L) != 0) {

            // Receives canClick plus both background ids as one call, which is why it shares the
            // widened 0x1e200 mask.
            com.ixdator.vaccine.base.databind.ToolBinding.setSrc(this.mboundView11, androidxDatabindingViewDataBindingSafeUnboxViewModelCanClickGet1, canClickBgId, canntClickBgId);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, android8BaseAdapterJavaLangString4);
        }
        if ((dirtyFlags & 0x14040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, android8BaseAdapterJavaLangString);
        }
        if ((dirtyFlags & 0x14010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, android8BaseAdapterJavaLangString3);
        }
        if ((dirtyFlags & 0x14400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, android8BaseAdapterJavaLangString7);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, android8BaseAdapterJavaLangString5);
        }
        if ((dirtyFlags & 0x14020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, android8BaseAdapterJavaLangString1);
        }
        if ((dirtyFlags & 0x14100L) != 0) {

            // numTimes shows mumber.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numTimes, android8BaseAdapterJavaLangString10);
        }
        if ((dirtyFlags & 0x15000L) != 0) {

            // temp shows temperature; its mask 0x15000 is the only one that bit 12 reaches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temp, android8BaseAdapterJavaLangString6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId chooses the action: ids 1–8 call viewModel.click with the same number and the
        // tapped view, and 9 calls postQuestion. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // mViewModel is copied to a local before the null check, so a concurrent
                // setViewModel(null) cannot clear it between the check and the call. A tap with no
                // view model is dropped.
                if (viewModelJavaLangObjectNull) {


                    // Code 1 comes only from temp.
                    viewModel.click(1, callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Code 2 comes from mboundView4, the mentality view.
                    viewModel.click(2, callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Code 3 comes from mboundView5, the DOMS view.
                    viewModel.click(3, callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Code 4 comes from mboundView6, the fatigue view.
                    viewModel.click(4, callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Code 5 comes from mboundView7, the cough view.
                    viewModel.click(5, callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Code 6 comes from mboundView8, the hestTightness view.
                    viewModel.click(6, callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Code 7 comes from mboundView9, the asping view.
                    viewModel.click(7, callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Code 8 comes from mboundView10, the diarrhea view.
                    viewModel.click(8, callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Fired by mboundView11; unlike the other cases it passes neither a code nor
                    // the tapped view.
                    viewModel.postQuestion();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.diarrhea
        flag 1 (0x2L): viewModel.postText
        flag 2 (0x4L): viewModel.mentality
        flag 3 (0x8L): viewModel.hestTightness
        flag 4 (0x10L): viewModel.fatigue
        flag 5 (0x20L): viewModel.asping
        flag 6 (0x40L): viewModel.DOMS
        flag 7 (0x80L): viewModel.canPostData
        flag 8 (0x100L): viewModel.mumber
        flag 9 (0x200L): viewModel.canClick
        flag 10 (0x400L): viewModel.cough
        flag 11 (0x800L): viewModel.today
        flag 12 (0x1000L): viewModel.temperature
        flag 13 (0x2000L): canntClickBgId
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): canClickBgId
        flag 16 (0x10000L): invalidateAll
        flag 17 (0x20000L): viewModel.canPostData.get() false -> View.GONE
        flag 18 (0x40000L): viewModel.canPostData.get() true -> View.VISIBLE
    flag mapping end*/
}
