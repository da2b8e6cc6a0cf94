/*
 * Connects LoginViewModel to the login views. The constructor maps the tagged views, clears their
 * tags and creates the two click callbacks, then invalidateAll schedules the first pass.
 * executeBindings reads the model's countdown field and watchers according to dirty flags set by
 * setViewModel, by countCode changes through onFieldChange, and by invalidation. It then writes
 * the countdown text, the text watchers and the click listeners. Clicks come back through
 * _internalCallbackOnClick, which calls whichever view model is set at the time of the click.
 */
package com.ixdator.vaccine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.generated.callback.OnClickListener;

/**
 * Acts as the listener target for the two OnClickListener instances: 1 asks for a code, 2 logs in.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every id'd view carries a binding tag, so none is found by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both callbacks are made once and route to _internalCallbackOnClick with their id, so
     * replacing the view model needs no new listeners.
     */
    private final android.view.View.OnClickListener mCallback2;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the four tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[1] is edtPhone, [2] edtCode, [3] tvGetCode and [4] btnLogin; the casts below
     * reorder them to the base constructor's parameters.
     */
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: viewModel.countCode.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.ixdator.vaccine.widget.ClearEditText) bindings[2]
            , (com.ixdator.vaccine.widget.ClearEditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Removing the binding tags frees the views' tags; setRootTag then tags the root with this
        // binding so bind can find it again.
        this.btnLogin.setTag(null);
        this.edtCode.setTag(null);
        this.edtPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes every block of executeBindings run, since each mask tested there
                // (0x7, 0x6, 0x4) includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three flags waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is viewModel and 5 is loginViewModel; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.ixdator.vaccine.view.ui.login.vm.LoginViewModel) variable);
        }
        else if (5 == variableId) {
            setLoginViewModel((com.ixdator.vaccine.view.ui.login.LoginActivity) variable);
        }
        else {
            // False tells the caller the layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixdator.vaccine.view.ui.login.vm.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 reruns the watcher and countdown blocks but not the click listeners, which do
            // not depend on the model.
            mDirtyFlags |= 0x2L;
        }
        // Listeners watching this binding's properties receive id 3, the same id setVariable maps
        // to viewModel.
        notifyPropertyChanged(3);
        // Schedules a pass rather than running it now; several setter calls before the next frame
        // lead to one pass.
        super.requestRebind();
    }

    @Override
    public void setLoginViewModel(@Nullable com.ixdator.vaccine.view.ui.login.LoginActivity LoginViewModel) {
        // Read by no expression, so it is only stored.
        this.mLoginViewModel = LoginViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the countCode field registered by updateRegistration(0, ...) in
            // executeBindings; the base class calls here when it notifies.
            case 0 :
                return onChangeViewModelCountCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCountCode, int fieldId) {
        // ObservableField.set reports BR._all, so each new countdown text sets flag 0x1; returning
        // true makes the base class schedule a rebind.
        if (fieldId == com.ixdator.vaccine.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other property ids leave the flags alone and ask for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during the pass sets its
            // flag again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block below uses the same model even if setViewModel runs meanwhile.
        com.ixdator.vaccine.view.ui.login.vm.LoginViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountCode = null;
        java.lang.String viewModelCountCodeGet = null;
        com.ixdator.vaccine.widget.TextWatcherObservable viewModelPhoneNum = null;
        com.ixdator.vaccine.widget.TextWatcherObservable viewModelVeriCode = null;

        // Example: when only countCode changed, the flags are 0x1; 0x1 & 0x7 is nonzero, so the
        // text is reread, while 0x1 & 0x6 and 0x1 & 0x4 are zero, so the watchers and click
        // listeners stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {


            // The watchers are fetched only when the model or the whole binding changed, that is,
            // when flag 0x2 or 0x4 is set.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNum
                        viewModelPhoneNum = viewModel.phoneNum;
                        // read viewModel.veriCode
                        viewModelVeriCode = viewModel.veriCode;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.countCode
                    viewModelCountCode = viewModel.countCode;
                }
                // Moves the observation in slot 0 to the current countCode; with a null model or
                // field the slot is left unobserved, so an old model's countdown no longer
                // triggers passes.
                updateRegistration(0, viewModelCountCode);


                // A missing model or field leaves the text null, which setText below shows as
                // empty.
                if (viewModelCountCode != null) {
                    // read viewModel.countCode.get()
                    viewModelCountCodeGet = viewModelCountCode.get();
                }
        }
        // The inputs feed the view model: each watcher keeps its observable equal to the typed
        // text.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null watcher is skipped, leaving the input without a listener from this model.
            if (viewModelPhoneNum != null) {
                this.edtPhone.addTextChangedListener(viewModelPhoneNum);
            }
            if (viewModelVeriCode != null) {
                this.edtCode.addTextChangedListener(viewModelVeriCode);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are fixed objects, so they are set only on a full pass (flag 0x4).
            this.btnLogin.setOnClickListener(mCallback2);
            this.tvGetCode.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips setText when the new text equals the shown one, so an unchanged
            // countdown string costs no view update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, viewModelCountCodeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel is read once into a local; a click while none is set does nothing.
        com.ixdator.vaccine.view.ui.login.vm.LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Any id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.countDownClick();
                break;
            }
            case 2: {
                viewModel.login();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countCode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
