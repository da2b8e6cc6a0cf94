/*
 * Concrete binding that DataBindingUtil builds for the breathing-curve layout. Its constructor
 * maps the root and the curve view into an array, passes the curve view to the base class, tags
 * the root with this binding and marks it dirty. Each later pass only clears the dirty flags.
 */
package com.ixdator.vaccine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.R;

/**
 * Binding of activity_breathing_exercise_detail; the curve view is reached by id and nothing is bound.
 */
public class ActivityBreathingExerciseDetailBindingImpl extends ActivityBreathingExerciseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array receives the view with this id; slot 0 is the root layout.
        sViewsWithIds.put(R.id.breathCurveView, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBreathingExerciseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 2 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBreathingExerciseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0
            , (com.ixdator.vaccine.widget.BreathCurveView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout's binding tag frees the view's tag; setRootTag then marks the root
        // with this binding so bind finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for the whole binding; the pass it schedules only clears it, as
                // nothing is bound.
                mDirtyFlags = 0x2L;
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
            setViewModel((com.ixdator.vaccine.view.ui.breathingexercise.vm.BreathingExerciseDetailViewModel) variable);
        }
        else {
            // False tells the caller this layout has no such variable and nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.breathingexercise.vm.BreathingExerciseDetailViewModel ViewModel) {
        // Read by no expression, so it is only stored.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable is registered, so no field change asks for rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so an invalidation arriving meanwhile sets the flag
            // again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
