/*
 * Wraps a SurfaceView so that subclasses receive the surface lifecycle through hook methods and
 * can run work through one shared AsyncHandler. Plain runnables posted with postAsync or
 * postAsyncDelay are wrapped in recycled DefaultCachedRunnable objects. Each wrapper returns to
 * cachedQueue after it runs, and getCacheRunnable hands it out again. Drawing goes through a
 * single DrawTask that calls the current OnSurfaceDrawListener once per post; startDraw posts it
 * and stopDraw removes pending posts. When the surface is destroyed, the subclass hook runs first,
 * then the idle wrappers are dropped and pending draws are removed.
 */
package com.ixdator.android.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixdator.android.handler.AsyncHandler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Registers itself as the holder's callback in the constructor, so surface lifecycle calls arrive
 * at the final surface* methods, which log and forward to the on* hooks.
 */
public abstract class AbstractSurfaceView extends SurfaceView implements SurfaceHolder.Callback2 {

    /**
     * Owned by this view; every post, quit and removeQuit call goes to this one instance.
     */
    private final AsyncHandler handler = new AsyncHandler();
    /**
     * Pool of idle wrappers, kept in a concurrent queue because wrappers re-add themselves from
     * run() while callers poll from the thread that posts.
     */
    private final Queue<CachedRunnable> cachedQueue = new ConcurrentLinkedQueue<>();
    /**
     * Created once with this view's holder, so every startDraw and stopDraw call refers to the
     * same object.
     */
    private final DrawTask drawTask;

    public AbstractSurfaceView(Context context) {
        this(context, null);
    }

    public AbstractSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        drawTask = new DrawTask(holder);
    }

    public void addCallback(SurfaceHolder.Callback callback) {
        getHolder().addCallback(callback);
    }

    public void removeCallback(SurfaceHolder.Callback callback) {
        getHolder().removeCallback(callback);
    }

    /**
     * Replaces the listener on the shared DrawTask; passing null makes later draws do nothing.
     */
    public void setDrawTask(OnSurfaceDrawListener target) {
        drawTask.setTarget(target);
    }

    @Override
    public final void surfaceRedrawNeeded(SurfaceHolder holder) {
        Log.i("TAG", "surfaceRedrawNeeded");
        onSurfaceRedrawNeeded(holder);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.i("TAG", "surfaceCreated");
        onSurfaceCreated(holder);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("TAG", "surfaceChanged");
        onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("TAG", "surfaceDestroyed");
        onSurfaceDestroyed(holder);
        // Wrappers still pending re-add themselves after they run, so the queue can refill after
        // this clear.
        cachedQueue.clear();
        // Removes draws that are still pending so that none runs after the surface is gone.
        stopDraw();
    }

    public void onSurfaceRedrawNeeded(SurfaceHolder holder) {}

    public abstract void onSurfaceCreated(SurfaceHolder holder);

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    public abstract void onSurfaceDestroyed(SurfaceHolder holder);

    protected AsyncHandler getAsyncHandler() {
        return handler;
    }

    public void onHandleMessage(Message msg) {}

    /**
     * A runnable that is already cached passes through unchanged, so a wrapper is never wrapped
     * again; anything else gets a recycled or new wrapper.
     */
    protected Runnable wrapper(Runnable run) {
        return run instanceof CachedRunnable ? run : getCacheRunnable(run);
    }

    public void postAsync(Runnable run) {
        getAsyncHandler().post(wrapper(run));
    }

    public void postAsyncDelay(Runnable run, long delay) {
        getAsyncHandler().postDelayed(wrapper(run), delay);
    }

    public final void quit(long delay) {
        getAsyncHandler().quitSafely(delay);
    }

    public void removeQuit() {
        getAsyncHandler().removeQuit();
    }

    // The draw task is posted unwrapped, so stopDraw can remove it.
    public void startDraw() {
        getAsyncHandler().post(drawTask);
    }

    public void startDraw(long delay) {
        getAsyncHandler().postDelayed(drawTask, delay);
    }

    public void stopDraw() {
        getAsyncHandler().removeCallbacks(drawTask);
    }

    /**
     * Reuses an idle wrapper when one is queued and retargets it; otherwise it allocates one.
     * Example: after two wrapped tasks have run, the queue holds two wrappers, and the next two
     * calls poll them instead of allocating.
     */
    public CachedRunnable getCacheRunnable(Runnable target) {
        if (target instanceof CachedRunnable) {
            CachedRunnable result = (CachedRunnable) target;
            // Taking a passed-in wrapper out of the idle queue keeps it from also being handed to
            // another caller while it is in use.
            cachedQueue.remove(result);
            return result;
        }
        CachedRunnable result = cachedQueue.poll();
        if (result == null) {
            result = new DefaultCachedRunnable(target);
        } else {
            result.setTarget(target);
        }
        return result;
    }

    /**
     * Each run() calls the listener once with the holder given at construction; nothing here posts
     * it again.
     */
    public static class DrawTask implements Runnable {

        private final SurfaceHolder holder;
        private OnSurfaceDrawListener target;

        public DrawTask(SurfaceHolder holder) {
            this.holder = holder;
        }

        public DrawTask(SurfaceHolder holder, OnSurfaceDrawListener target) {
            this(holder);
            this.target = target;
        }

        public OnSurfaceDrawListener getTarget() {
            return target;
        }

        public void setTarget(OnSurfaceDrawListener target) {
            this.target = target;
        }

        @Override
        public final void run() {
            // Reads the field once so that a concurrent setTarget cannot null it between the check
            // and the call.
            OnSurfaceDrawListener target = this.target;
            if (target != null) {
                // Catching the exception keeps a failing draw from propagating into the handler
                // that runs this task.
                try {
                    target.onSurfaceDraw(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface OnSurfaceDrawListener {
        void onSurfaceDraw(SurfaceHolder holder);
    }

    /**
     * Marks runnables that manage their own recycling; wrapper and getCacheRunnable test for it to
     * avoid wrapping twice.
     */
    interface CachedRunnable extends Runnable {

        Runnable getTarget();

        void setTarget(Runnable target);
    }

    /**
     * Runnable wrapper that returns itself to the cache after running.
     */
    public class DefaultCachedRunnable implements CachedRunnable {

        private Runnable target;

        public DefaultCachedRunnable() {}

        public DefaultCachedRunnable(Runnable target) {
            this.target = target;
        }

        @Override
        public Runnable getTarget() {
            return target;
        }

        @Override
        public void setTarget(Runnable target) {
            this.target = target;
        }

        @Override
        public final void run() {
            // Uses the same single read as DrawTask.run, and the target's exception is caught so
            // the wrapper still reaches the re-queue step.
            Runnable target = this.target;
            if (target != null) {
                try {
                    target.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Re-queues this wrapper after every run, including when the target was null or threw
            // an Exception; the target stays set until setTarget replaces it.
            cachedQueue.add(this);
        }
    }
}
