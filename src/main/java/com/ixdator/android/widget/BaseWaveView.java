/*
 * Draws one or more waveform view models onto a SurfaceView from a background thread that starts
 * in surfaceCreated and is joined in surfaceDestroyed. Data arrives through addData, which feeds
 * each model while the view runs and is not paused. The draw loop renders the background and the
 * models into an offscreen bitmap, copies the dirty region to the surface under mLock, and paces
 * itself with sleepTime while the first model's queue is short. clearScreen shares mLock with that
 * copy, and the loop pauses itself when no packet has arrived within clearOvertime. Subclasses
 * supply the last packet time and the dirty region.
 */
package com.ixdator.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * getViewModels fills its list once from requireViewModels, and onSizeChanged is final, so
 * size-dependent setup goes through onInitSize(w, h).
 */
public abstract class BaseWaveView extends SurfaceView implements WaveView<int[], WaveView.WaveViewModel>, SurfaceHolder.Callback {

    private final String TAG = getClass().getSimpleName();

    /**
     * Defaults to a no-op so clearScreen can call it with no listener set; setCleanScreenListener
     * may still store null, which clearScreen checks.
     */
    private OnCleanScreenListener cleanScreenListener = () -> {};

    /**
     * Set before the draw thread starts and cleared by surfaceDestroyed; addData feeds the models
     * only while it is true.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Volatile because the surface callbacks set and clear it while the draw thread reads it; null
     * makes clearScreen and the copy step skip.
     */
    private volatile SurfaceHolder surfaceHolder;

    private volatile Thread drawThread;

    /**
     * Offscreen canvas over cacheBitmap, recreated on each size change; the draw thread renders a
     * full frame here before copying it to the surface.
     */
    private Canvas canvasCache;
    private Bitmap cacheBitmap;

    /**
     * draw count
     */
    private int drawCount = 8;
    /**
     * max value
     */
    private float maxValue = 1024;
    /**
     * min value
     */
    private float minValue = 0F;

    /**
     * scale ratio
     */
    private float scaleRatio = 0.5F;

    /**
     * 画线的休眠时间
     */
    private int sleepTime = 40;
    /**
     * 设备wifi不稳定每2包数据到达的时间差
     */
    private int dataPullTime = 1000;
    /**
     * 1个block 的数据点个数
     */
    private double points = 25D;
    /**
     * 画图需要的至少缓存队列的个数 1个block
     */
    private double cacheDataNum = 1D;
    /**
     * 暂停时每次的等待时间
     */
    private long delayDuration = 1000;

    /**
     * 开始和结束的补白, 用来清理第一个和最后一个block
     */
    private final Rect dirtyRect = new Rect();
    /**
     * Passed to setDirtyRect each frame together with dirtyRect.
     */
    private int blankWidth = 18;

    /**
     * 如果长时间没有数据到达，就清除画布
     */
    private long clearOvertime = 3_000;
    //标记是否需要清理画布, 有数据的时候就将该值为true
    private volatile boolean needClear = false;

    /**
     * 当暂停的时候 将一直等待, 直到恢复后才可绘画
     */
    private volatile boolean pause = false;
    /**
     * Serializes surface locking between clearScreen and the draw loop's copy step, so the two
     * never hold a surface canvas at the same time.
     */
    private final Object mLock = new Object();

    private final Paint drawClearPaint = new Paint();

    private final List<WaveViewModel> models = new ArrayList<>();

    /**
     * True until the first getViewModels call fills the list.
     */
    private final AtomicBoolean requireInit = new AtomicBoolean(true);

    public BaseWaveView(Context context) {
        this(context, null);
        setZOrderMediaOverlay(true);
    }

    public BaseWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setZOrderMediaOverlay(true);
    }

    public BaseWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
        setZOrderMediaOverlay(true);
    }

    /**
     * Each size change sets the dirty rectangle to full height, lets the subclass resize, then
     * allocates an offscreen bitmap of the new view size.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirtyRect.top = 0;
        dirtyRect.bottom = h;
        onInitSize(w, h);
        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvasCache = new Canvas(cacheBitmap);
        drawClearPaint.setStrokeWidth(2);
        drawClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public final List<WaveViewModel> getViewModels() {
        // The fast path skips the lock once the list is filled; the second check inside the lock
        // stops two first callers from both adding the models.
        if (requireInit.get()) {
            synchronized (this) {
                if (!requireInit.get()) {
                    return models;
                }
                // The flag is cleared only after the models are filled, so a thread that sees false
                // gets the full list.
                models.addAll(requireViewModels());
                requireInit.set(false);
            }
        }
        return models;
    }

    /**
     * Draws the models in list order, so later models paint over earlier ones.
     */
    @Override
    public void onDrawWaveView(Canvas canvas, List<WaveViewModel> models) {
        for (WaveViewModel model : models) {
            model.drawWave(canvas);
        }
    }

    /**
     * Logs and swallows the interrupt, which also clears the thread's interrupt status; the draw
     * loop then rechecks running, and this is how surfaceDestroyed ends a sleep early.
     */
    protected void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Log.e(TAG, "throw InterruptedException: " + e.getMessage());
        }
    }


    public int getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public long getDelayDuration() {
        return delayDuration;
    }

    public void setDelayDuration(long delayDuration) {
        this.delayDuration = delayDuration;
    }

    public int getBlankWidth() {
        return blankWidth;
    }

    public void setBlankWidth(int blankWidth) {
        this.blankWidth = blankWidth;
    }

    public boolean isRunning() {
        return running.get();
    }

    public long getClearOvertime() {
        return clearOvertime;
    }

    public void setClearOvertime(long clearOvertime) {
        // Negative values become 0; with 0, the draw loop clears and pauses whenever the last
        // packet is more than 0 ms old.
        if (clearOvertime <= 0) {
            this.clearOvertime = 0;
        } else {
            this.clearOvertime = clearOvertime;
        }
    }

    public void setDataPullTime(int dataPullTime) {
        this.dataPullTime = dataPullTime; //wifi数据拉取间隔时间
        // The field already holds the new value, so the numerator equals dataPullTime: 1000 gives
        // ceil(1000 / 25) = 40 ms, the default sleepTime.
        this.sleepTime = (int) Math.ceil((dataPullTime * 2 - this.dataPullTime) / points);
    }

    @Override
    public void addData(int[]... data) {
        // While stopped or paused, incoming data is dropped and any buffered data is cleared
        // instead.
        if (this.isRunning() && !pause) {
            List<WaveViewModel> viewModels = getViewModels();
            // Arrays pair with models by index. Extra arrays are ignored, and if there are fewer
            // arrays than models nothing is added. Example: 2 models and 3 arrays feed data[0] and
            // data[1].
            if (isNotEmpty(viewModels) && viewModels.size() <= data.length) {
                for (int i = 0; i < viewModels.size(); i++) {
                    viewModels.get(i).add(data[i]);
                }
            }
            // Set even when nothing was added, so the next clear() empties the models.
            needClear = true;
        } else {
            clear();
        }
    }

    @Override
    public void clear() {
        // Acts only when data has been added since the last clear, so repeated calls from addData
        // while paused do no work.
        if (needClear) {
            List<WaveViewModel> viewModels = getViewModels();
            if (isNotEmpty(viewModels)) {
                for (ViewModel viewModel : viewModels) {
                    viewModel.clear();
                }
            }
            needClear = false;
        }
    }

    public void setPauseState(boolean pause) {
        this.pause = pause;
        // Pausing drops buffered data, so resuming starts from empty models.
        if (pause) {
            clear();
        }
    }

    public void clearScreen() {
        synchronized (mLock) {
            SurfaceHolder surfaceHolder = this.surfaceHolder;
            if (surfaceHolder != null) {
                // lockCanvas(null) locks the whole surface, so the background replaces any partial
                // frame.
                Canvas canvas = surfaceHolder.lockCanvas(null);
                if (canvas != null) {
                    try {
                        // 绘制背景
                        onDrawBackground(canvas);
                        OnCleanScreenListener cleanScreenListener = this.cleanScreenListener;
                        if (cleanScreenListener != null) {
                            cleanScreenListener.onScreenClean();
                        }
                    } finally {
                        // Unlocking in finally posts the canvas even if the background or the
                        // listener throws, so the surface is not left locked.
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        // Paints the background once before the loop starts, so the surface shows it before the
        // first frame.
        Canvas canvas = holder.lockCanvas();
        try {
            onDrawBackground(canvas);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }

        // Set before the thread starts so that its first while check passes.
        running.set(true);
        drawThread = new Thread(() -> {
            while (running.get()) {
                long currentTimeMillis = System.currentTimeMillis();
                // While paused, the loop wakes every delayDuration (1000 ms by default) to repaint
                // the background and draws no waves.
                if (pause) {
                    //当暂停的时候 将一直等待, 直到恢复后才可绘画
                    sleep(delayDuration);
                    clearScreen();
                    continue;
                }

                // With no surface, the loop skips the frame and retries at once without sleeping.
                if (surfaceHolder == null) {
                    continue;
                }

                // Example with the 3000 ms default: a last packet 3001 ms ago clears the screen
                // and pauses the view. It stays paused until setPauseState(false) is called, since
                // addData does not resume it.
                if (currentTimeMillis - getLastPacketTime() > getClearOvertime()) {
                    clearScreen();
                    setPauseState(true);
                    continue;
                }

                final List<WaveViewModel> viewModels = getViewModels();
                // The subclass adjusts dirtyRect for this frame; onSizeChanged sets only its top
                // and bottom.
                setDirtyRect(viewModels, dirtyRect, blankWidth);
                // The frame is built offscreen outside mLock, so only the copy below competes with
                // clearScreen.
                onDrawBackground(canvasCache);
                // 绘制每一中类型的View
                onDrawWaveView(canvasCache, viewModels);

                synchronized (mLock) {
                    SurfaceHolder surfaceHolder = this.surfaceHolder;
                    if (surfaceHolder != null) {
                        // Only dirtyRect is locked; lockCanvas may widen it, and drawing the full
                        // bitmap at 0,0 covers whatever region it grants.
                        Canvas c = surfaceHolder.lockCanvas(dirtyRect);
                        if (c != null) {
                            try {
                                c.drawBitmap(cacheBitmap, 0, 0, null);
                            } finally {
                                surfaceHolder.unlockCanvasAndPost(c);
                            }
                        }
                    }
                }
                // Example: with sleepTime 40, a 15 ms frame sleeps 25 ms when isSleep is true, and
                // a frame over 40 ms does not sleep.
                long normalLoop = System.currentTimeMillis() - currentTimeMillis;
                // Skipping the sleep while the first model holds at least cacheDataNum queued
                // items lets the loop draw frames back to back and catch up.
                if (normalLoop < sleepTime && isRunning() && isSleep()) {
                    sleep(sleepTime - normalLoop);
                }
            }
            running.set(false);
        });
        drawThread.start();
    }

    /**
     * Must use System.currentTimeMillis time, because the loop subtracts it from that clock and
     * compares the result with clearOvertime.
     */
    protected abstract long getLastPacketTime();

    protected abstract void setDirtyRect(List<WaveViewModel> viewModels, Rect dirtyRect, int blankWidth);

    protected boolean isSleep() {
        List<WaveViewModel> viewModels = getViewModels();
        // Only the first model's queue decides the pacing; with no models this returns true.
        return viewModels.isEmpty() || viewModels.get(0).getModel().getQueueSize() < this.cacheDataNum;
    }

    public void setCacheDataNum(double cacheDataNum) {
        this.cacheDataNum = cacheDataNum;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the loop and waits for the thread to end, so it neither draws on this surface nor
        // outlives it beside the next surface's thread; the interrupt cuts short a sleep in progress.
        running.set(false);
        drawThread.interrupt();
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            Log.e(TAG, "throw InterruptedException: " + e.getMessage());
        }
        // Empties buffered data once the thread has stopped, but only if data arrived since the
        // last clear.
        clear();
        // reset
        surfaceHolder = null;
    }

    public void setCleanScreenListener(OnCleanScreenListener cleanScreenListener) {
        this.cleanScreenListener = cleanScreenListener;
    }
}
