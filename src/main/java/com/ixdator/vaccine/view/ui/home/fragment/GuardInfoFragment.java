/*
 * Builds the guard information screen: a ViewPager holding a real-time waveform page and a report
 * page, with a MagicIndicator tab strip bound to it. onActivityCreated must fill the fragment and
 * title lists first, because both the pager adapter and the navigator adapter read them. Titles
 * and fragments share indices, so the tab at position i belongs to page i, and tab clicks and
 * swipes stay in step through setViewPagerIndex and ViewPagerHelper.
 */
package com.ixdator.vaccine.view.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingFragment;
import com.ixdator.vaccine.base.databind.IAFragmentPagerAdapter;
import com.ixdator.vaccine.databinding.FragmentGuardInfoBinding;
import com.ixdator.vaccine.view.ui.home.vm.GuardInforViewModel;
import com.ixdator.vaccine.view.ui.mine.fragment.ReportFragment;
import com.ixdator.vaccine.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * description 监护信息界面
 */
public class GuardInfoFragment extends IABindingFragment<GuardInforViewModel, FragmentGuardInfoBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guard_info;
    }

    public static GuardInfoFragment newInstance() {
        return new GuardInfoFragment();
    }
    @Override
    public GuardInforViewModel createViewModel() {
        return createViewModel(GuardInforViewModel.class);
    }

    /**
     * Pages in tab order; each index must match the same index in mTitleDataList.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleDataList;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        titleUtil.initTitle(0, "监护信息");
        // Order matters: initVp and initMagicIndicator2 both read the lists built here.
        initParams();
        initVp();
        initMagicIndicator2();
    }

    private void initParams(){
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new WaveRTFragment());
        mFragmentList.add(new ReportFragment());

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("实时波形");
        mTitleDataList.add("报告查看");
    }
    /**
     * Moves the pager to the given page and does nothing when the binding holds no pager view; tab
     * clicks call it with the tab's own index.
     */
    public void setViewPagerIndex(int index){
        if (dataBinding.viewPager != null){
            dataBinding.viewPager.setCurrentItem(index);
        }
    }
    private void initVp(){
        // The child fragment manager makes the two pages children of this fragment rather than of
        // the activity.
        IAFragmentPagerAdapter adapter = new IAFragmentPagerAdapter(getChildFragmentManager());
        adapter.setmDataList(mFragmentList);
        dataBinding.viewPager.setAdapter(adapter);
        // With only two pages, a limit of 4 keeps both pages alive, so switching tabs does not
        // rebuild the waveform page.
        dataBinding.viewPager.setOffscreenPageLimit(4);
    }
    private void initMagicIndicator2() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs while the title list has not been built yet.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Both colours parse to opaque white, so colour alone does not mark the selected
                // tab.
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                // The lambda captures this tab's index, so a click moves the pager to the matching
                // page.
                simplePagerTitleView.setOnClickListener(view -> setViewPagerIndex(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode together with a zero line height means the indicator draws no
                // visible underline.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(0f);
                indicator.setLineHeight(0f);
                return indicator;
            }
        });

        // Adjust mode spreads the tabs across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        dataBinding.magicIndicator.setNavigator(commonNavigator);
        // Links pager swipes to the indicator's selection and scrolling.
        ViewPagerHelper.bind(dataBinding.magicIndicator, dataBinding.viewPager);
    }
}
