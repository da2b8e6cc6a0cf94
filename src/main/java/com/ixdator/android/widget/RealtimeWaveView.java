/*
 * Draws up to three channels on a black background: "ecg" in the upper half, with "resp" and
 * "abdominalResp" sharing the lower half. abdominalResp is created disabled. requireViewModels
 * fixes their order, and onInitSize relies on it when it fetches them by index 0, 1 and 2. It
 * gives each model its band and the base class's Y ratio. addData forwards packets only while
 * running, records the arrival time for getLastPacketTime and clears the pause state. setDirtyRect
 * bounds redraws by the ecg model's x.
 */
package com.ixdator.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

public class RealtimeWaveView extends BaseWaveView {

    /**
     * Volatile because addData writes it and getLastPacketTime may read it on another thread; it
     * is 0 before any packet is accepted.
     */
    private volatile long lastPkgTime = 0;

    public RealtimeWaveView(Context context) {
        super(context);
    }

    public RealtimeWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealtimeWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public List<WaveViewModel> requireViewModels() {
        Paint ecgPaint = WaveView.createPaint(Color.GREEN, 1.4f);
        WaveViewModel ecgModel = new WaveViewModel(this, ecgPaint);
        ecgModel.setName("ecg");
        ecgModel.setEnable(true);
        // The ecg model takes the draw count as times and 1 as offset, while both resp models swap
        // these to 1 and the draw count. The draw count is read only once, here.
        ecgModel.setTimes(getDrawCount());
        ecgModel.setOffset(1);
        ecgModel.setMaxValue(getMaxValue());
        ecgModel.setMinValue(getMinValue());
        Paint respPaint = WaveView.createPaint(Color.YELLOW, 1.4f);
        WaveViewModel respModel = new WaveViewModel(this, respPaint);
        respModel.setName("resp");
        respModel.setEnable(true);
        respModel.setTimes(1);
        respModel.setOffset(getDrawCount());
        respModel.setMaxValue(getMaxValue());
        respModel.setMinValue(getMinValue());
        Paint abdominalRespPaint = WaveView.createPaint(Color.RED, 1.4f);
        WaveViewModel abdominalRespModel = new WaveViewModel(this, abdominalRespPaint);
        abdominalRespModel.setName("abdominalResp");
        abdominalRespModel.setEnable(false);
        abdominalRespModel.setTimes(1);
        abdominalRespModel.setOffset(getDrawCount());
        abdominalRespModel.setMaxValue(getMaxValue());
        abdominalRespModel.setMinValue(getMinValue());
        return Arrays.asList(ecgModel, respModel, abdominalRespModel);
    }

    @Override
    public void onInitSize(int width, int height) {
        List<WaveViewModel> viewModels = getViewModels();
        WaveViewModel ecgModel = viewModels.get(0);
        ecgModel.setScaleRatioY(getScaleRatio());
        // The bands split the height in half: height 400 gives ecg a baseline of 100 within 0 to
        // 200, and both resp models a baseline of 300 within 200 to 400.
        ecgModel.setBaseLine(height * 0.25f);
        ecgModel.setOriginalPosition(0);
        ecgModel.setMinHeight(0);
        ecgModel.setMaxHeight(height / 2f);
        WaveViewModel respModel = viewModels.get(1);
        respModel.setScaleRatioY(getScaleRatio());
        respModel.setBaseLine(height * 0.75f);
        respModel.setOriginalPosition(0);
        respModel.setMinHeight(height / 2f);
        respModel.setMaxHeight(height);
        WaveViewModel abdominalRespModel = viewModels.get(2);
        abdominalRespModel.setScaleRatioY(getScaleRatio());
        abdominalRespModel.setBaseLine(height * 0.75f);
        abdominalRespModel.setOriginalPosition(0);
        abdominalRespModel.setMinHeight(height / 2f);
        abdominalRespModel.setMaxHeight(height);
    }

    @Override
    public void onDrawBackground(Canvas canvas) {
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC_OVER);
    }

    @Override
    public void addData(int[]... data) {
        // At least three channel arrays are required. A shorter packet, or any packet while not
        // running, is dropped without updating the timestamp or the pause state.
        if (isRunning() && data.length > 2) {
            super.addData(data);
            lastPkgTime = System.currentTimeMillis();
            setPauseState(false);
        }
    }

    @Override
    protected long getLastPacketTime() {
        return lastPkgTime;
    }

    @Override
    protected void setDirtyRect(List<WaveViewModel> viewModels, Rect rect, int dirtyRectStepWidth) {
        WaveViewModel viewModel = viewModels.get(0);
        // The position comes from the ecg model alone; only left and right are set, so top and
        // bottom keep whatever the rect already held.
        rect.left = Math.round(viewModel.getPoint().x);
        rect.right = Math.round(viewModel.getPoint().x + dirtyRectStepWidth);
    }
}
