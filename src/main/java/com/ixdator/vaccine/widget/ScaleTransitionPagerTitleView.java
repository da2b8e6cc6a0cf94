/*
 * Scales a pager tab title between full size and MIN_SCALE, following the selection and swipe
 * progress that the indicator reports. Each callback first runs the superclass's handling and then
 * sets one scale on both axes through setScale.
 */
package com.ixdator.vaccine.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 切换时缩放的标题：选中为原大小，未选中缩到 MIN_SCALE，滑动过程中按进度渐变
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows linearly from MIN_SCALE at 0 to 1 at 1. For example, enterPercent 0.4 gives 0.75 +
        // 0.25 * 0.4 = 0.85.
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter. For example, leavePercent 0.4 gives 1 - 0.25 * 0.4 = 0.9, and
        // leavePercent 1 reaches MIN_SCALE.
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
