/*
 * A screen listing the user's past daily reports, with pull-to-refresh and a title-bar action that
 * opens a trend chart in a web page. onCreate binds the view model, builds the title, wires the
 * adapter and observers, then loads the first data. The view model drives the UI through three
 * LiveData streams: listData fills the adapter, stopRefresh ends the pull animation, and
 * onErrotNoMore hides the list and picks an error content. Startup, a pull and a tap on the error
 * layout all go through onRefresh(), which shows the list again before asking the view model to
 * refresh.
 */
package com.ixdator.vaccine.view.ui.questioninfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingActivity;
import com.ixdator.vaccine.base.databind.IAViewModelProviders;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.databinding.ActivityDayReportHistoryInfoBinding;
import com.ixdator.vaccine.utils.TitleUtil;
import com.ixdator.vaccine.view.ui.FragmentContainerActivity;
import com.ixdator.vaccine.view.ui.login.fragment.WebFragment;
import com.ixdator.vaccine.view.ui.questioninfo.adapter.HistoryReportInfoAdapter;
import com.ixdator.vaccine.view.ui.questioninfo.vm.HistoryRportInforInfoViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DayReportHistoryInfoActivity extends IABindingActivity<HistoryRportInforInfoViewModel, ActivityDayReportHistoryInfoBinding> implements OnRefreshListener, TitleUtil.RightTextListener {

    private HistoryReportInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        setErrorLayout();
        titleUtil.initTitle(TitleUtil.LEFT_BACK | TitleUtil.RIGHT_TEXT, "历史上报");
        titleUtil.setLeftText("返回");
        titleUtil.setRightTextDrawableLeft(R.mipmap.icon_trend_img);
        titleUtil.setRightTextListener(this);
        titleUtil.setText(R.id.rightText, "趋势图");
        initRecycle();
        // Observers are registered before the first refresh so its results have a subscriber.
        setObserver();
        onRefresh();
    }

    @Override
    public HistoryRportInforInfoViewModel createViewModel() {
        return createViewModel(HistoryRportInforInfoViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_report_history_info;
    }

    private void initRecycle() {
        dataBinding.swipLayout.setOnRefreshListener(this);
        // The adapter gets a provider scoped to this activity and its common view model, which it
        // uses to create one view model per row.
        adapter = new HistoryReportInfoAdapter(IAViewModelProviders.of(this, getWSCommonViewModel()));
        dataBinding.historyReportData.setAdapter(adapter);
    }

    private void setObserver() {
        viewModel.listData.observe(this, dayInfoEntities -> {
            // Any list result hides the error layout, so a successful refresh after an error
            // restores the normal view.
            errorLayout.setErrorLayoutGone();
            adapter.setData(dayInfoEntities);
        });
        viewModel.stopRefresh.observe(this, s -> dataBinding.swipLayout.finishRefresh());
        viewModel.onErrotNoMore.observe(this, s -> {
            // The list is hidden on every error signal. A later onRefresh() makes it visible
            // again.
            dataBinding.swipLayout.setVisibility(View.GONE);
            // "noData" selects error content 0 and "error" selects content 2. Any other string
            // hides the list but leaves the error content as it was.
            if (TextUtils.equals(s, "noData")) {
                errorLayout.setErrorContent(0);
            } else if (TextUtils.equals(s, "error")) {
                errorLayout.setErrorContent(2);
            }
        });
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retrying from the error layout goes through the same refresh path as a pull.
        onRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull callback ignores the layout argument and delegates to the no-argument refresh.
        this.onRefresh();
    }

    public void onRefresh() {
        // The list must be shown again here because an earlier error set it to GONE.
        dataBinding.swipLayout.setVisibility(View.VISIBLE);
        viewModel.refresh();
    }

    @Override
    public void onRightTextClick(View rightTextView) {
        Bundle bundle = new Bundle();
        bundle.putString("web_title", "历史上报");
        // The host comes from UserManager, with a default address passed in. The user id is sent
        // as the pid query parameter.
        bundle.putString("web_url", "https://" + UserManager.getInstance().getServerAddress("203.0.113.10:443") + "/ncp/tendencyChart?pid=" + UserManager.getInstance().getUserId());
        // The title and URL travel in the bundle under web_title and web_url, and WebFragment is
        // hosted in a container activity.
        FragmentContainerActivity.start(this, WebFragment.class, bundle);
    }
}
