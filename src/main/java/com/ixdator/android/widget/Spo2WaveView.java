/*
 * Draws one "spo2" channel in teal over a light grey grid of five horizontal lines, with a fixed
 * value range of 0 to 127 instead of the base class limits. requireViewModels builds the single
 * model. onInitSize fetches it by index 0, derives the Y ratio from the height and copies both
 * ratios into it. addData accepts non-empty packets while running, records the arrival time for
 * getLastPacketTime and clears the pause state.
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

public class Spo2WaveView extends BaseWaveView {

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

    public Spo2WaveView(Context context) {
        this(context, null);
    }

    public Spo2WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Spo2WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSleepTime(40);
    }

    @Override
    public List<WaveViewModel> requireViewModels() {
        Paint spo2Paint = WaveView.createPaint(Color.parseColor("#FF27CDCB"), 2.5f);
        WaveViewModel spo2Model = new WaveViewModel(this, spo2Paint);
        spo2Model.setName("spo2");
        spo2Model.setEnable(true);
        spo2Model.setTimes(2);
        spo2Model.setOffset(4);
        spo2Model.setMaxValue(127f);
        spo2Model.setMinValue(0f);
        return Collections.singletonList(spo2Model);
    }

    @Override
    public void onInitSize(int width, int height) {
        List<WaveViewModel> viewModels = getViewModels();
        // An empty model list is rejected explicitly instead of failing at get(0).
        if (viewModels.isEmpty()) {
            throw new IllegalArgumentException("WaveViewModel");
        }
        // This overwrites any earlier setScaleRatio call. Height 256 gives a Y ratio of 2, so the
        // 128 value steps times 2 equal the 256 px height.
        setScaleRatio(1f, height / 128f);
        WaveViewModel spo2Model = viewModels.get(0);
        spo2Model.setScaleRatioX(scaleRatioX);
        spo2Model.setScaleRatioY(scaleRatioY);
        spo2Model.setBaseLine(height * 0.5f);
        spo2Model.setOriginalPosition(0);
        // The original position is 0, while the drawing limits still reach 3 px past each edge:
        // height 256 gives limits of -3 to 259.
        spo2Model.setMinHeight(-3);
        spo2Model.setMaxHeight(height + 3);
    }

    @Override
    public void addData(int[]... data) {
        // A packet with no channel arrays, or one that arrives while not running, is dropped
        // without touching the timestamp.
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
        // Only left and right are set: x 50.6 with step 8 gives a strip from 51 to 59.
        rect.left = Math.round(viewModel.getPoint().x);
        rect.right = Math.round(viewModel.getPoint().x + dirtyRectStepWidth);
    }

    @Override
    public void onDrawBackground(Canvas canvas) {
        canvas.drawColor(bgColor, PorterDuff.Mode.SRC_OVER);
        // Height 406 gives a step of 100, so lines fall at 1.5, 100, 200, 300 and 404.5.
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
