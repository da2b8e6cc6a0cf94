/*
 * Robolectric tests for the drawing widgets. A surface view subclass with empty callbacks checks
 * that draws and posted work run on a handler off the main thread, and that stopDraw cancels a
 * delayed draw. Each wave view is then fed data through a fake SurfaceHolder that draws to a
 * bitmap. Once the first channel's queue drains, the view must reset on clear and stop running
 * when the surface is destroyed.
 */
package com.ixdator.android;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.ixdator.android.widget.AbstractSurfaceView;
import com.ixdator.android.widget.BaseWaveView;
import com.ixdator.android.widget.EcgWaveView;
import com.ixdator.android.widget.RealtimeWaveView;
import com.ixdator.android.widget.RespWaveView;
import com.ixdator.android.widget.Spo2WaveView;
import com.ixdator.android.widget.WaveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the library needs no app: a plain Application stands in for the manifest's
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidToolkitTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A concrete subclass with empty lifecycle callbacks, so only the base class's scheduling is
     * exercised.
     */
    static class Surface extends AbstractSurfaceView {
        Surface(Context context) {
            super(context);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
        }
    }

    @Test
    public void abstractSurfaceViewDrawsOnItsAsyncHandler() throws Exception {
        Surface view = new Surface(context);
        // Three count-downs: the draw from startDraw(), the draw from startDraw(20) and the posted
        // task; each draw also records its thread.
        CountDownLatch drawn = new CountDownLatch(3);
        List<Thread> threads = new ArrayList<>();
        view.setDrawTask(holder -> {
            assertSame(view.getHolder(), holder);
            threads.add(Thread.currentThread());
            drawn.countDown();
        });
        view.startDraw();
        view.startDraw(20);
        view.postAsync(drawn::countDown);
        // Advances the main looper's clock by the 20 ms given to startDraw(20).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(drawn.await(5, TimeUnit.SECONDS));
        Thread thread = threads.get(0);
        assertNotSame(Looper.getMainLooper().getThread(), thread);
        // quit(0) must end the draw thread; join waits up to five seconds before the test checks
        // that it stopped.
        view.quit(0);
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void stopDrawRemovesAPendingDraw() throws Exception {
        Surface view = new Surface(context);
        List<SurfaceHolder> drawn = new ArrayList<>();
        view.setDrawTask(drawn::add);
        view.startDraw(20);
        view.stopDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        CountDownLatch ran = new CountDownLatch(1);
        // A task posted after stopDraw still runs, which shows the handler keeps working while the
        // delayed draw never did.
        view.postAsync(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(drawn.isEmpty());
        view.quit(0);
    }

    @Test
    public void waveViewsDrawTheirDataAndClearOnClear() throws Exception {
        drawsAndClears(new EcgWaveView(context), 1);
        drawsAndClears(new RespWaveView(context), 2);
        drawsAndClears(new Spo2WaveView(context), 1);
        drawsAndClears(new RealtimeWaveView(context), 3);
    }

    private void drawsAndClears(BaseWaveView view, int channels) throws Exception {
        Canvas screen = new Canvas(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888));
        // A dynamic proxy stands in as the SurfaceHolder: lockCanvas returns the bitmap-backed
        // canvas and every other method returns null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? screen : null);
        view.layout(0, 0, 300, 120);
        view.setSleepTime(1);
        // no blanking for want of packets while the test runs
        view.setClearOvertime(Long.MAX_VALUE);
        view.surfaceCreated(holder);
        // There is one row per channel, each of 40 samples valued 40 to 79.
        int[][] data = new int[channels][40];
        for (int[] channel : data) {
            for (int i = 0; i < channel.length; i++) {
                channel[i] = 40 + i;
            }
        }
        view.addData(data);
        WaveView.WaveViewModel model = view.getViewModels().get(0);
        float start = model.getOriginalPosition();
        // Waits until the first model's point has moved and its queue and current data are both
        // consumed.
        await(() -> model.getPoint().x != start && model.getModel().isQueueEmpty() && model.getModel().getData() == null);
        view.clear();
        // After clear the point is back at its starting x and sits on the baseline.
        assertEquals(start, model.getPoint().x, 0);
        assertEquals(model.getBaseLine(), model.getPoint().y, 0);
        view.surfaceDestroyed(holder);
        assertFalse(view.isRunning());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 polls 10 ms apart, about five seconds, then one final assert so that a
        // timeout fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
