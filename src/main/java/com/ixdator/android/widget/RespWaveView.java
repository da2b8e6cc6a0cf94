/*
 * Draws two respiration channels over a light grey grid of five horizontal lines: "resp" in blue
 * on the upper quarter line and "abdResp" in pink on the lower. requireViewModels returns both in
 * an unmodifiable list, and onInitSize depends on that order when it fetches them by index.
 * onInitSize derives the Y ratio from the height and pushes both ratios into each model. addData
 * accepts only two-channel packets while running, updates the time reported by getLastPacketTime
 * and clears the pause state. The base single-value ratio accessors remain only as deprecated
 * pass-throughs.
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
import java.util.Collections;
import java.util.List;

public class RespWaveView extends BaseWaveView {

    /**
     * Volatile because addData writes it and getLastPacketTime may read it on another thread.
     */
    private volatile long lastPkgTime = 0;

    private float scaleRatioX = 1.0f;

    private float scaleRatioY = 1.0f;

    private final int bgColor = Color.parseColor("#FFF9F9F9");
    private final int lineColor = Color.parseColor("#FFEEEEEE");

    private final Paint bgPaint = WaveView.createPaint(bgColor, 4f);

    private final Paint linePaint = WaveView.createPaint(lineColor, 2f);

    public RespWaveView(Context context) {
        this(context, null);
    }

    public RespWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RespWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSleepTime(40);
    }

    @Override
    public List<WaveViewModel> requireViewModels() {
        Paint respPaint = WaveView.createPaint(Color.parseColor("#FF00A8EC"), 3.0f);
        WaveViewModel respModel = new WaveViewModel(this, respPaint);
        respModel.setName("resp");
        respModel.setEnable(true);
        respModel.setTimes(1);
        respModel.setOffset(8);
        respModel.setMaxValue(getMaxValue());
        respModel.setMinValue(getMinValue());
        Paint abdRespPaint = WaveView.createPaint(Color.parseColor("#FFE95CA8"), 3.0f);
        WaveViewModel abdRespModel = new WaveViewModel(this, abdRespPaint);
        abdRespModel.setName("abdResp");
        abdRespModel.setEnable(true);
        abdRespModel.setTimes(1);
        abdRespModel.setOffset(8);
        abdRespModel.setMaxValue(getMaxValue());
        abdRespModel.setMinValue(getMinValue());
        return Collections.unmodifiableList(
                Arrays.asList(respModel, abdRespModel)
        );
    }

    @Override
    public void onInitSize(int width, int height) {
        // This replaces any ratio set earlier through setScaleRatio(x, y). Height 512 gives a Y
        // ratio of 512 / 2 / 1024 = 0.25, with baselines at 128 and 384.
        setScaleRatio(1.0f, height / 2f / 1024f);
        List<WaveViewModel> viewModels = getViewModels();
        WaveViewModel respModel = viewModels.get(0);
        respModel.setScaleRatioX(scaleRatioX);
        respModel.setScaleRatioY(scaleRatioY);
        respModel.setOriginalPosition(-3);
        respModel.setBaseLine(height * 0.25f);
        // Both models may draw across the full height plus 3 px on either side, so their limits
        // overlap rather than splitting the view into halves.
        respModel.setMinHeight(-3);
        respModel.setMaxHeight(height + 3);
        WaveViewModel abdRespModel = viewModels.get(1);
        abdRespModel.setScaleRatioX(scaleRatioX);
        abdRespModel.setScaleRatioY(scaleRatioY);
        abdRespModel.setBaseLine(height * 0.75f);
        abdRespModel.setOriginalPosition(-3);
        abdRespModel.setMinHeight(-3);
        abdRespModel.setMaxHeight(height + 3);
    }

    @Override
    public void onDrawBackground(Canvas canvas) {
        canvas.drawColor(bgColor, PorterDuff.Mode.SRC_OVER);
        // The height minus 6 is split into four bands: height 406 gives lines at 1.5, 100, 200,
        // 300 and 404.5.
        float heightStep = (canvas.getHeight() - 6) / 4f;
        canvas.drawLine(0, 1.5f, canvas.getWidth(), 1.5f, linePaint);
        for (int i = 1; i < 4; i++) {
            final float y = heightStep * i;
            canvas.drawLine(0, y, canvas.getWidth(), y, linePaint);
        }
        canvas.drawLine(0, canvas.getHeight() - 1.5f, canvas.getWidth(), canvas.getHeight() - 1.5f, linePaint);
    }

    @Override
    public void addData(int[]... data) {
        // Exactly two channel arrays are accepted; any other count is dropped without updating the
        // timestamp or the pause state.
        if (isRunning() && data.length == 2) {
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
        rect.left = Math.round(viewModel.getPoint().x);
        rect.right = Math.round(viewModel.getPoint().x + dirtyRectStepWidth);
    }

    @Deprecated
    @Override
    public void setScaleRatio(float scaleRatio) {
        // The models in this view take their ratios from the two-argument overload, not from this
        // value.
        super.setScaleRatio(scaleRatio);
    }

    @Deprecated
    @Override
    public float getScaleRatio() {
        return super.getScaleRatio();
    }

    public void setScaleRatio(float scaleRatioX, float scaleRatioY) {
        this.scaleRatioX = scaleRatioX;
        this.scaleRatioY = scaleRatioY;
    }
}
