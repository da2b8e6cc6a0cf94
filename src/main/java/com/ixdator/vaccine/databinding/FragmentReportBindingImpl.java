/*
 * Pushes a report view model into the report layout: the date text goes to tvDate, and the
 * month/day toggle image is hidden when the report type is 3. Setting the view model or a change
 * in either observed field ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock, then reads and applies only the values whose bits
 * are set. The bits are 0x1 for a report type change, 0x2 for a date change, 0x4 when the view
 * model is replaced and 0x8 for a full invalidation. Masks 0xd and 0xe join each field bit with
 * the two bits that refresh everything.
 */
package com.ixdator.vaccine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixdator.vaccine.R;

public class FragmentReportBindingImpl extends FragmentReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds maps each view id to its slot, 4 to 10, in
        // the bindings array; slots 0 to 3 hold the tagged views that receive bound values.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleCl, 4);
        sViewsWithIds.put(R.id.imgPrev, 5);
        sViewsWithIds.put(R.id.imgNext, 6);
        sViewsWithIds.put(R.id.topDivide, 7);
        sViewsWithIds.put(R.id.calendar, 8);
        sViewsWithIds.put(R.id.middleDivide, 9);
        sViewsWithIds.put(R.id.webView, 10);
    }

    public FragmentReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 11 slots: the seven id views above plus
        // the four tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for reportType and slot 1 for date, the same
        // numbers onFieldChange and updateRegistration use.
        super(bindingComponent, root, 2
            , (com.wefika.calendar.CollapseCalendarView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ixdator.vaccine.widget.NoScrollWebView) bindings[10]
            );
        // Clearing the tags removes the markers used during mapping. setRootTag then ties the root
        // view to this binding, and invalidateAll schedules the first full bind.
        this.imgMonthDayChange.setTag(null);
        this.root.setTag(null);
        this.tvDate.setTag(null);
        this.webRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so only the full-refresh bit is left and every branch
                // of executeBindings runs.
                mDirtyFlags = 0x8L;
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
        // Only id 3 is handled, the same id setViewModel passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((com.ixdator.vaccine.view.ui.mine.vm.ReportFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.mine.vm.ReportFragmentViewModel ViewModel) {
        // A null view model is accepted; the next pass then drops both observers, shows a null
        // date and leaves the image visible.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on slot 0 being registered with reportType and slot 1 with date
                // in executeBindings.
                return onChangeViewModelReportType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReportType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelReportType, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set. Other ids return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(androidx.databinding.ObservableField<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change during the pass sets fresh bits
            // and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int viewModelReportTypeGetValue2 = 0;
        java.lang.Integer viewModelReportTypeGet = null;
        com.ixdator.vaccine.view.ui.mine.vm.ReportFragmentViewModel viewModel = mViewModel;
        boolean viewModelReportType3ImgMonthDayChangeGONEViewModelReportTypeINVISIBLE = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelReportType = null;
        java.lang.String viewModelDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDate1 = null;

        // 0xf covers every bit, so a pass with no bits set reads nothing from the model.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportType
                        viewModelReportType = viewModel.reportType;
                    }
                    // Registering on every pass moves the listener to the current model's field.
                    // With a null model this passes null and the old listener is dropped.
                    updateRegistration(0, viewModelReportType);


                    if (viewModelReportType != null) {
                        // read viewModel.reportType.get()
                        viewModelReportTypeGet = viewModelReportType.get();
                    }


                    // read ViewModel.reportType.get() == 3
                    viewModelReportType3ImgMonthDayChangeGONEViewModelReportTypeINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReportTypeGet) == 3;

                if((dirtyFlags & 0xdL) != 0) {

                    if (viewModelReportType3ImgMonthDayChangeGONEViewModelReportTypeINVISIBLE) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read (ViewModel.reportType.get() == 3) ? View.GONE : View.VISIBLE
                    viewModelReportTypeGetValue2 = (viewModelReportType3ImgMonthDayChangeGONEViewModelReportTypeINVISIBLE) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate1 = viewModel.date;
                    }
                    // Same as slot 0: the date observer follows whichever view model is current.
                    updateRegistration(1, viewModelDate1);


                    if (viewModelDate1 != null) {
                        // read viewModel.date.get()
                        viewModelDate = viewModelDate1.get();
                    }
            }
        }
        // View updates run only for masks whose bits were set, so a date change alone (0x2) leaves
        // the image visibility as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            this.imgMonthDayChange.setVisibility(viewModelReportTypeGetValue2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null date, from a null model or an unset field, is passed to the adapter
            // unchanged.
            TextViewBindingAdapter.setText(this.tvDate, viewModelDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
