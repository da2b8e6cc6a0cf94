/*
 * Base activity for data-binding screens. In onCreate it sets up a shared IACommonViewModel, the
 * screen's own view model, status-bar styling, an optional title bar and EventBus handlers;
 * onDestroy removes the handlers and the loading dialog. The common view model's LiveData fields
 * drive toasts, finishing, navigation, dialogs and title images. Dialogs and title images are
 * passed on to the hosted fragment when it implements IACommonInterface. Subclasses supply the
 * layout id and may add event handlers, an error-layout retry action and keyboard-resize handling,
 * while resume and pause are reported to the MobclickAgent analytics library.
 */
package com.ixdator.vaccine.base.databind;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.manager.AppManager;
import com.ixdator.vaccine.base.model.ActivityFinishMessage;
import com.ixdator.vaccine.base.model.DialogMessage;
import com.ixdator.vaccine.base.model.PageRouteMessage;
import com.ixdator.vaccine.utils.AdjustResizeHelper;
import com.ixdator.vaccine.utils.ErrorLayoutUtil;
import com.ixdator.vaccine.utils.ProgressBarUtil;
import com.ixdator.vaccine.utils.TitleUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class IABindingActivity<M extends IAViewModel, T extends ViewDataBinding>
        extends AppCompatActivity implements IAMvvmInterface<M>, IAFragmentCallback, IACommonInterface {
    protected ImmersionBar immersionBar;
    protected Dialog mLoadingDialog;
    /**
     * Self reference, set in onCreate and cleared in onDestroy; while it is null, showLoading does
     * nothing.
     */
    private IABindingActivity mActivity;
    public T dataBinding;
    public M viewModel;
    //控制布局顶部是否需要设置 title 栏相关
    public TitleUtil titleUtil;
    private View decorView, contentView;
    private AdjustResizeHelper resizeHelper;
    public IACommonViewModel commonViewModel;
    /**
     * When set, startActivity goes through this fragment, and dialog and title-image messages are
     * forwarded to it if it implements IACommonInterface.
     */
    public Fragment fragment;
    public ErrorLayoutUtil errorLayout;
    /**
     * Holds the handlers returned by genEventHandlers, registered on the default EventBus in
     * onCreate and unregistered in onDestroy.
     */
    private IABindingActivity.BaseEventHandler[] eventHandlers;

    protected abstract int getLayoutId();

    /**
     * Left empty; the activity does not store a callback.
     */
    @Override
    public void setFragmentCallback(IAFragmentCallback callback) {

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
        // IAViewModelProviders gets this activity and commonViewModel. commonViewModel is set only
        // by setupCommonViewModel, so this must run after it, as onCreate arranges.
        return IAViewModelProviders.of(this, commonViewModel).get(viewModelClass);
    }

    @Override
    public IACommonViewModel getWSCommonViewModel() {
        return commonViewModel;
    }

    @Override
    public void startActivity(Intent intent) {
        // pageRoute also ends up here for non-result starts, so with a fragment set those starts
        // are made from the fragment.
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }


    protected Bundle getExtras() {
        return getIntent().getExtras();
    }

    public static abstract class BaseEventHandler<T> {
        @Subscribe()
        public abstract void onEvent(T event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        mActivity = IABindingActivity.this;
        //添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        // The order matters: createViewModel reads commonViewModel, so the common view model must
        // exist before the screen view model is created below.
        setupCommonViewModel();
        // Inflates getLayoutId() as the content view and keeps the generated binding. The
        // app_bar_layout lookup below searches this layout.
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        //绑定ViewModel
        setViewModel(createViewModel());
        //顶部标题栏(寻找 AppBarLayout)
        initStatuBar();
        // The title bar is optional: a layout without app_bar_layout leaves titleUtil null, so
        // users of titleUtil must check it.
        View appBarLayout = findViewById(R.id.app_bar_layout);
        if (appBarLayout != null)
            titleUtil = new TitleUtil(this, appBarLayout);
        // The default genEventHandlers returns null, which registers nothing.
        eventHandlers = genEventHandlers();
        if (eventHandlers != null && eventHandlers.length > 0) {
            EventBus eventBus = EventBus.getDefault();
            for (IABindingActivity.BaseEventHandler handler : eventHandlers) {
                eventBus.register(handler);
            }
        }
    }

    /**
     * Override to return subscribers tied to this activity's lifetime; null or an empty array
     * registers none.
     */
    public IABindingActivity.BaseEventHandler[] genEventHandlers() {
        return null;
    }

    protected IABindingFragment getFragment() {
        return null;
    }


    public void initStatuBar() {
        immersionBar = ImmersionBar.with(this);
        // Applies transparentBar, then sets the navigation bar color to black with full screen
        // off; init applies the settings.
        immersionBar.transparentBar()
                .fullScreen(false)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束Activity&从堆栈中移除
        AppManager.getAppManager().finishActivity(this);
        // Unregisters exactly the handlers registered in onCreate. Afterwards the array is
        // cleared, the loading dialog is dismissed if showing, and the self reference is nulled so
        // showLoading becomes a no-op.
        if (eventHandlers != null && eventHandlers.length > 0) {
            EventBus eventBus = EventBus.getDefault();
            for (IABindingActivity.BaseEventHandler handler : eventHandlers) {
                eventBus.unregister(handler);
            }
        }
        eventHandlers = null;
        dismissLoading();
        mActivity = null;
    }

    private void setupCommonViewModel() {
        // Scoped to this activity through ViewModelProviders. Each observer is bound to this
        // activity's lifecycle, so posted messages reach it only while it is at least started.
        commonViewModel = ViewModelProviders.of(this).get(IACommonViewModel.class);
        commonViewModel.toastLiveData.observe(this, this::showToast);
        commonViewModel.pageFinishLiveData.observe(this, this::onFinishActivity);
        commonViewModel.pageRouteLiveData.observe(this, this::pageRoute);
        commonViewModel.dialogMessageLiveData.observe(this, this::showDialog);
        commonViewModel.titleBitmapLiveData.observe(this, this::setTitleImage);
    }

    @Override
    public void setTitleImage(Bitmap bitmap) {
        // Forwarded only to a hosted fragment implementing IACommonInterface; with no such
        // fragment the bitmap is dropped.
        if (fragment != null && fragment instanceof IACommonInterface) {
            ((IACommonInterface) fragment).setTitleImage(bitmap);
        }
    }

    @Override
    public void showDialog(DialogMessage message) {
        // Same forwarding rule as setTitleImage; the activity itself shows no dialog.
        if (fragment != null && fragment instanceof IACommonInterface) {
            ((IACommonInterface) fragment).showDialog(message);
        }
    }

    protected void pageRoute(PageRouteMessage message) {
        // A message without an intent gets a blank one, and a target class, if given, is set on
        // it. A requestCode of -1 means no result is wanted: requestCode 3 goes through
        // startActivityForResult, while -1 goes through the overridden startActivity above.
        Intent intent = message.intent != null ? message.intent : new Intent();
        if (message.targetClazz != null) intent.setClass(this, message.targetClazz);
        if(message.requestCode != -1){
            startActivityForResult(intent,message.requestCode);
        } else{
            startActivity(intent);
        }
    }

    protected void onFinishActivity(ActivityFinishMessage message) {
        // The result code is set first, then the exit goes through onBackPressed, so any back
        // handling a subclass overrides also runs.
        setResult(message.resultCode);
        this.onBackPressed();
    }

    public void showToast(String msg) {
        ToastUtil.showLong(msg);
    }

    /**
     * 显示 loading dialog
     */
    public void showLoading() {
        // Skipped once destroyed or while finishing. The dialog is created once, then reused, and
        // show is not repeated while it is up.
        if (mActivity == null) {
            return;
        }
        if (mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(mActivity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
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
        // Shares the cached dialog with showLoading and dismissLoading, creating it on first use.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(mActivity);
        }
        return mLoadingDialog;
    }

    /**
     * 收起键盘
     * @param vView 获取焦点的view
     */
    protected void hideIMM(View vView) {
        if (vView != null) {
            // Does nothing for a null view or when the input method service is unavailable; flags
            // 0 applies no HIDE_ restriction.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(vView.getWindowToken(),
                        0);
            }
        }
    }

    /**
     * 收起键盘
     */
    public void hidKeyBord() {
        // Acts on whichever view has focus and does nothing when none does. HIDE_NOT_ALWAYS leaves
        // the keyboard up if it was forced open.
        if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()) {
            if (getCurrentFocus() != null) {
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void videoPlayOver() {

    }

    /**
     * Finds the view with id errorLayout in the activity layout and routes its retry action to
     * onErrorClick. Any exception while doing so only produces a toast.
     */
    public void setErrorLayout() {
        try {
            errorLayout = new ErrorLayoutUtil(findViewById(R.id.errorLayout));
            errorLayout.setTryListener(new ErrorLayoutUtil.TryListener() {
                @Override
                public void onClick() {
                    onErrorClick();
                }
            });
        } catch (Exception e) {
            ToastUtil.show(" errorLayout");
        }
    }

    /**
     * Retry hook for the error layout; empty by default.
     */
    public void onErrorClick() {
    }


    /**
     * 调整屏幕高度
     */
    public void adjustKeyboardResize() {
        // The decor view, content view and helper are looked up once and cached; the lookup
        // repeats on later calls while decorView or contentView is still null. The content view is
        // the first child of android.R.id.content, which exists only after a layout is set. enable
        // runs only when all three are present.
        if (decorView == null || contentView == null || resizeHelper == null) {
            Window window = getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }
            ViewGroup contentParent = findViewById(android.R.id.content);
            if (contentParent != null && contentParent.getChildCount() > 0) {
                contentView = contentParent.getChildAt(0);
            }
            resizeHelper = new AdjustResizeHelper(decorView, contentView, this);
        }
        if (decorView != null && contentView != null && resizeHelper != null) {
            resizeHelper.enable();
        }
    }
}
