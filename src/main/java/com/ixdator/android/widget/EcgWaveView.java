/*
 * Shows one wave channel, named "ecg" and drawn in green, over a light grey background ruled by
 * five horizontal lines. requireViewModels builds that single model. onInitSize fetches it back by
 * index 0, fits it to the view height and copies in the ratios stored by setScaleRatio. addData
 * accepts samples only while the view runs, stamps the time that getLastPacketTime reports and
 * clears the pause state.
 */
package com.ixdator.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.List;

public class EcgWaveView extends BaseWaveView {

    /**
     * Volatile because addData writes it and getLastPacketTime may read it on another thread; it
     * stays 0 until the first accepted packet.
     */
    private volatile long lastPkgTime = 0;

    private float scaleRatioX = 1.0f;

    private float scaleRatioY = 1.0f;

    private final int bgColor = Color.parseColor("#FFF9F9F9");
    private final int lineColor = Color.parseColor("#FFEEEEEE");

    private final Paint bgPaint = WaveView.createPaint(bgColor, 4f);

    private final Paint linePaint = WaveView.createPaint(lineColor, 2f);

    public EcgWaveView(Context context) {
        this(context, null);
    }

    public EcgWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcgWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSleepTime(40);
        setScaleRatio(1.0f, 1.0f);
    }

    @Override
    public List<WaveViewModel> requireViewModels() {
        Paint ecgPaint = WaveView.createPaint(Color.parseColor("#FF1DB984"), 2.5f);
        WaveViewModel ecgModel = new WaveViewModel(this, ecgPaint);
        ecgModel.setName("ecg");
        ecgModel.setEnable(true);
        ecgModel.setTimes(8);
        ecgModel.setOffset(1);
        ecgModel.setMaxValue(getMaxValue());
        ecgModel.setMinValue(getMinValue());
        return Collections.singletonList(ecgModel);
    }

    @Override
    public void onInitSize(int width, int height) {
        // Index 0 is the only model requireViewModels returns, and an empty list is rejected
        // explicitly. The ratios are copied only here, so a later setScaleRatio reaches the model
        // only on the next onInitSize.
        List<WaveViewModel> viewModels = getViewModels();
        if (viewModels.isEmpty()) {
            throw new IllegalArgumentException("WaveViewModel");
        }
        WaveViewModel ecgModel = viewModels.get(0);
        ecgModel.setScaleRatioX(scaleRatioX);
        ecgModel.setScaleRatioY(scaleRatioY);
        // The baseline sits at mid-height and the limits run 3 px past each edge: height 200 gives
        // baseline 100 and limits of -3 to 203.
        ecgModel.setBaseLine(height * 0.5f);
        ecgModel.setOriginalPosition(-3);
        ecgModel.setMinHeight(-3);
        ecgModel.setMaxHeight(height + 3);
    }

    @Override
    public void addData(int[]... data) {
        // A packet with no channel arrays, or one that arrives while not running, is dropped
        // without touching the timestamp or the pause state.
        if (isRunning() && data.length > 0) {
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
        // Only left and right are set, from the first model's x: x 120.4 with step 10 gives a
        // strip from 120 to 130.
        rect.left = Math.round(viewModel.getPoint().x);
        rect.right = Math.round(viewModel.getPoint().x + dirtyRectStepWidth);
    }

    @Override
    public void onDrawBackground(Canvas canvas) {
        canvas.drawColor(bgColor, PorterDuff.Mode.SRC_OVER);
        // The height minus 6 is split into four bands: height 406 gives step 100, so lines fall at
        // 1.5, 100, 200, 300 and 404.5.
        float heightStep = (canvas.getHeight() - 6) / 4f;
        canvas.drawLine(0, 1.5f, canvas.getWidth(), 1.5f, linePaint);
        for (int i = 1; i < 4; i++) {
            final float y = heightStep * i;
            canvas.drawLine(0, y, canvas.getWidth(), y, linePaint);
        }
        canvas.drawLine(0, canvas.getHeight() - 1.5f, canvas.getWidth(), canvas.getHeight() - 1.5f, linePaint);
    }

    public void setScaleRatio(float scaleRatioX, float scaleRatioY) {
        this.scaleRatioX = scaleRatioX;
        this.scaleRatioY = scaleRatioY;
    }
}
