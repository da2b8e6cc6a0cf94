/*
 * Click listener that drops repeat clicks arriving within a time window after the last accepted
 * click. Accepted clicks go to the wrapped listener, or to an overridden onSingleClick.
 */
package com.ixdator.vaccine.base;

import android.view.View;

/**
 * ========================================================
 * Describe: 防多次点击工具类
 * ========================================================
 */
public class OnSingleClickListener implements View.OnClickListener {
    private View.OnClickListener listener;
    private long delay = 1000;//点击屏蔽时间
    private long lastClickTime = 0;

    /**
     * 给需要防多击的view设置单击事件时用此构造方法
     *
     * @param listener 监听器
     */
    public OnSingleClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 给需要防多击的view设置单击事件时用此构造方法
     *
     * @param listener 监听器
     * @param delay    防多击的时间，以毫秒为单位
     */
    public OnSingleClickListener(View.OnClickListener listener, long delay) {
        this.listener = listener;
        // The delay is clamped to at least 1 ms, so a zero or negative value still blocks a second
        // click in the same millisecond.
        this.delay = Math.max(1, delay);
    }

    /**
     * 供重写 onSingleClick 的子类使用的构造方法
     */
    public OnSingleClickListener() {
    }

    @Override
    public final void onClick(View view) {
        onHandleClick(view);
    }

    protected void onHandleClick(View view) {
        long currentTime = System.currentTimeMillis();
        // The window counts from the last accepted click, because lastClickTime changes only
        // below. With delay 1000, clicks at 5000, 5600 and 6000 ms fire, are dropped, and fire.
        if (currentTime - lastClickTime < delay) {
            return;
        }
        lastClickTime = currentTime;
        onSingleClick(view);
    }

    /**
     * 可重写的方法，屏蔽时间内的重复点击不会调用
     */
    public void onSingleClick(View view) {
        // With the no-argument constructor the listener is null, so accepted clicks do nothing
        // unless a subclass overrides this method.
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
