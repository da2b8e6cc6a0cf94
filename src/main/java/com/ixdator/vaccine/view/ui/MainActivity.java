/*
 * Main screen with three tabs chosen by a radio group. Each checked change maps the button id to
 * an index. showTab creates that tab's fragment on first use, hides the others, and shows or adds
 * it in frame_container, so fragments keep their state while hidden. onCreate also asks the view
 * model for version info and binds a stored push token. A HomeEntranceEvent handler can switch
 * tabs by checking a menu button.
 */
package com.ixdator.vaccine.view.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingActivity;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.databinding.ActivityMainBinding;
import com.ixdator.vaccine.event.HomeEntranceEvent;
import com.ixdator.vaccine.view.ui.home.fragment.DayReportFragment;
import com.ixdator.vaccine.view.ui.home.fragment.GuardInfoFragment;
import com.ixdator.vaccine.view.ui.home.fragment.HomeFragment;
import com.ixdator.vaccine.view.ui.home.vm.MainViewModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * description 主页：首页、每日上报、监护信息三个标签，在 frame_container 中显示和隐藏
 */
public class MainActivity extends IABindingActivity<MainViewModel, ActivityMainBinding> {
    /**
     * Filled lazily, with index 0 for home, 1 for day report and 2 for guard info; a null slot
     * means that tab has not been opened yet.
     */
    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainViewModel createViewModel() {
        return createViewModel(MainViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        dataBinding.homeMenu.setOnCheckedChangeListener((group, checkedId) ->
                showTab(checkedId == R.id.menuDayReport ? 1 : checkedId == R.id.menuGuardInfo ? 2 : 0));
        // This runs after the listener is attached, so checking the button calls showTab(0) and
        // shows the first tab.
        dataBinding.menuHome.setChecked(true);
        viewModel.getVersionInfo();
        String pushToken = UserManager.getInstance().getPushToken();
        // Without a stored token, no binding is attempted.
        if (pushToken != null) {
            viewModel.bindPushToken(pushToken);
        }
    }

    private void showTab(int index) {
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? HomeFragment.newInstance()
                    : index == 1 ? DayReportFragment.newInstance() : GuardInfoFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            // Every other created fragment is hidden in the same transaction, so only the chosen
            // one stays visible.
            if (f != null && f != fragments[index]) transaction.hide(f);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.frame_container, fragments[index]);
        }
        // Allows the commit even after the activity state has been saved, at the cost of the
        // change missing from that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public BaseEventHandler[] genEventHandlers() {
        return new BaseEventHandler[]{new HomeEntranceHandler()};
    }

    /** 首页入口：0 打开每日上报 */
    public class HomeEntranceHandler extends BaseEventHandler<HomeEntranceEvent> {
        @Subscribe
        @Override
        public void onEvent(HomeEntranceEvent event) {
            // Checking the button goes through the radio group's listener, so the switch happens
            // in showTab(1); other types are ignored.
            if (event.getType() == 0) dataBinding.menuDayReport.setChecked(true);
        }
    }
}
