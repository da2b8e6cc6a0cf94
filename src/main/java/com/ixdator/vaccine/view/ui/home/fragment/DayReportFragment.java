/*
 * Shows today's report screen, bound to DayReportViewModel, with a title whose right text opens
 * the report history activity. After creation it sets the button backgrounds, colours the static
 * top tip and subscribes to setTextColorLiveData, which recolours the temperature text each time
 * the view model signals. Each time the fragment is shown again after being hidden, it asks the
 * view model for today's posted info.
 */
package com.ixdator.vaccine.view.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingFragment;
import com.ixdator.vaccine.databinding.FragmentDayReportBinding;
import com.ixdator.vaccine.utils.TitleUtil;
import com.ixdator.vaccine.view.ui.home.vm.DayReportViewModel;
import com.ixdator.vaccine.view.ui.questioninfo.DayReportHistoryInfoActivity;

/**
 * description 今日上报界面
 */
public class DayReportFragment extends IABindingFragment<DayReportViewModel, FragmentDayReportBinding> implements TitleUtil.RightTextListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_report;
    }

    @Override
    public DayReportViewModel createViewModel() {
        return createViewModel(DayReportViewModel.class);
    }

    public static DayReportFragment newInstance() {
        return new DayReportFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        titleUtil.initTitle(TitleUtil.RIGHT_TEXT,"每日上报");
        titleUtil.setRightTextDrawableLeft(R.mipmap.icon_history_info);
        titleUtil.setRightTextListener(this);
        titleUtil.setText(R.id.rightText,"历史上报");
        dataBinding.setCanClickBgId(R.drawable.selector_common_btn);
        dataBinding.setCanntClickBgId(R.drawable.shape_5radius_main_bg_notclickable);

        // The tip is split at its first full-width colon: everything up to and including it is
        // orange, the rest grey. With no such colon indexOf gives -1, so the first span is empty
        // and the whole text turns grey.
        String topTip = dataBinding.topTip.getText().toString().trim();
        SpannableString topTipQSpan = new SpannableString(topTip);

        topTipQSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA133")),0,topTip.indexOf("：")+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topTipQSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),topTip.indexOf("：")+1,topTip.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataBinding.topTip.setText(topTipQSpan);
        setObserver();
    }

    private void setObserver(){

        viewModel.setTextColorLiveData.observe(this, s -> {

            // The binding sets the new text on the next frame: apply it now, so the spans go on it.
            dataBinding.executePendingBindings();
            // Same split as the top tip, but at the first full-width comma and with dark grey
            // after it; for a comma at index 4, characters 0 to 4 are orange and 5 onward dark
            // grey.
            String tempStr = dataBinding.temp.getText().toString().trim();
            SpannableString spannableString = new SpannableString(tempStr);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA133")),0,tempStr.indexOf("，")+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),tempStr.indexOf("，")+1,tempStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.temp.setText(spannableString);
        });
    }

    @Override
    public void onRightTextClick(View view) {
        startActivity(new Intent(getActivity(), DayReportHistoryInfoActivity.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on show and hide transitions, so coming back to a hidden tab reloads the data;
        // the first display of the fragment does not pass through here.
        if (!hidden){
            viewModel.getTodayPostInfo();
        }
    }
}
