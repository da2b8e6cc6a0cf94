/*
 * Base fragment for data-binding screens, parallel to the activity base. It inflates its binding
 * in onCreateView, registers EventBus handlers and creates its view model in onCreate, and
 * releases the handlers and loading dialog in onDestroy. Its common view model is taken from a
 * callback set by setFragmentCallback when that callback supplies one. Otherwise the fragment
 * creates its own, observed for toasts, finishing, navigation, dialogs and title images. Loading
 * dialogs are built from the activity held between onAttach and onDetach.
 */
package com.ixdator.vaccine.base.databind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.model.ActivityFinishMessage;
import com.ixdator.vaccine.base.model.DialogMessage;
import com.ixdator.vaccine.base.model.PageRouteMessage;
import com.ixdator.vaccine.utils.ErrorLayoutUtil;
import com.ixdator.vaccine.utils.ProgressBarUtil;
import com.ixdator.vaccine.utils.TitleUtil;
import com.ixdator.vaccine.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class IABindingFragment<M extends IAViewModel, T extends ViewDataBinding>
        extends Fragment implements IAMvvmInterface<M>, IACommonInterface {
    protected T dataBinding;
    protected M viewModel;
    protected Activity mActivity;
    protected Dialog mLoadingDialog;
    private IACommonViewModel mCommonViewModel;
    private IAFragmentCallback mFragmentCallback;
    public TitleUtil titleUtil;
    public ErrorLayoutUtil errorLayout;
    private IABindingFragment.BaseEventHandler[] eventHandlers;
    protected abstract int getLayoutId();

    public static abstract class BaseEventHandler<T> {
        @Subscribe()
        public abstract void onEvent(T event);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the context is an Activity. The reference is cleared in onDetach, after which
        // showLoading and getLoadingDialog create no dialog.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void setFragmentCallback(IAFragmentCallback callback) {
        // Must be set before onCreate if the view model created there should use the callback's
        // common view model.
        mFragmentCallback = callback;
    }

    public IACommonViewModel getCommonViewModel() {
        if (mCommonViewModel == null) {
            // A callback's common view model is returned on every call without being cached or
            // observed here, so its owner, such as the host activity, handles its messages. Only
            // without one does the fragment create and cache its own view model, with observers
            // tied to this fragment's lifecycle and attached once.
            if (mFragmentCallback != null && mFragmentCallback.getWSCommonViewModel() != null) {
                return mFragmentCallback.getWSCommonViewModel();
            }
            mCommonViewModel = IAViewModelProviders.of(this).get(IACommonViewModel.class);
            mCommonViewModel.toastLiveData.observe(this, this::showToast);
            mCommonViewModel.pageFinishLiveData.observe(this, this::onFinishActivity);
            mCommonViewModel.pageRouteLiveData.observe(this, this::pageRoute);
            mCommonViewModel.dialogMessageLiveData.observe(this, this::showDialog);
            mCommonViewModel.titleBitmapLiveData.observe(this, this::setTitleImage);
        }

        return mCommonViewModel;
    }

    @Override
    public M getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(M viewModel) {
        this.viewModel = viewModel;
    }

    public <VM extends IAViewModel> VM createViewModel(Class<VM> viewModelClass) {
        // Uses whatever getCommonViewModel resolves, so the callback must already be set to share
        // the host's common view model.
        return IAViewModelProviders.of(this, getCommonViewModel()).get(viewModelClass);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // A layout without app_bar_layout leaves titleUtil null.
        View appBarLayout = dataBinding.getRoot().findViewById(R.id.app_bar_layout);
        if (appBarLayout != null)
            titleUtil = new TitleUtil(appBarLayout);
        return dataBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers are registered before the view model is created, and the default
        // genEventHandlers returns null, which registers none. onCreate runs before onCreateView,
        // so dataBinding is still null while the view model is being created.
        eventHandlers = genEventHandlers();
        if (eventHandlers != null && eventHandlers.length > 0) {
            EventBus eventBus = EventBus.getDefault();
            for (IABindingFragment.BaseEventHandler handler : eventHandlers) {
                eventBus.register(handler);
            }
        }
        setViewModel(createViewModel());
    }

    public IABindingFragment.BaseEventHandler[] genEventHandlers() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if showing, then unregisters exactly the handlers registered in
        // onCreate.
        dismissLoading();
        if (eventHandlers != null && eventHandlers.length > 0) {
            EventBus eventBus = EventBus.getDefault();
            for (BaseEventHandler handler : eventHandlers) {
                eventBus.unregister(handler);
            }
        }
        eventHandlers = null;
    }

    protected void pageRoute(PageRouteMessage message) {
        Intent intent = message.intent != null ? message.intent : new Intent();
        // Same routing rule as the activity: a missing intent becomes a blank one, and requestCode
        // -1 starts without a result. Results from startActivityForResult come back to this
        // fragment's onActivityResult.
        if (message.targetClazz != null) intent.setClass(getContext(), message.targetClazz);
        if(message.requestCode != -1){
            startActivityForResult(intent,message.requestCode);
        } else{
            startActivity(intent);
        }
    }

    protected void onFinishActivity(ActivityFinishMessage message) {
        // Acts on the host activity: the result code is set first, then the activity's back
        // handling runs. getActivity is non-null only while the fragment is attached.
        getActivity().setResult(message.resultCode);
        getActivity().onBackPressed();
    }

    protected void showToast(String msg) {
        ToastUtil.showLong(msg);
    }

    /**
     * Empty here. The host activity forwards dialog messages to its fragment, and subclasses
     * override this to show them.
     */
    @Override
    public void showDialog(DialogMessage message) {
    }

    @Override
    public void setTitleImage(Bitmap bitmap) {

    }

    public void setErrorLayout() {
        try {
            // Needs onCreateView to have run, since the view is found under the binding root. Any
            // exception, including one from a null binding, only yields a toast.
            errorLayout = new ErrorLayoutUtil(dataBinding.getRoot().findViewById(R.id.errorLayout));
            errorLayout.setTryListener(() -> onErrorClick());
        } catch (Exception e) {
            ToastUtil.show(" errorLayout");
        }
    }

    public void onErrorClick() {
    }

    /**
     * 显示 loading dialog
     */
    public void showLoading() {
        // Skipped when detached, when the activity is finishing, or when the dialog is already up.
        // Otherwise the cached dialog is created on first use and shown.
        if (mActivity == null) {
            return;
        }
        if (mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }

        getLoadingDialog().show();
    }

    /**
     * 隐藏 loading dialog
     */
    public void dismissLoading() {
        dismissLoading(mLoadingDialog);
    }

    /**
     * 隐藏 @param dialog
     */
    public void dismissLoading(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getLoadingDialog() {
        // Returns null if the dialog was never created and the fragment is not attached. Once
        // created, the dialog is kept even after detach.
        if (mActivity != null && mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(mActivity);
        }
        return mLoadingDialog;
    }
}
