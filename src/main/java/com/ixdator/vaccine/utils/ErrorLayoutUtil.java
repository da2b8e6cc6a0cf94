/*
 * Wraps an inflated error layout. setErrorContent picks the message by type and shows the layout,
 * and setErrorLayoutGone hides it. The retry button forwards its clicks to whatever listener is
 * set at click time.
 */
package com.ixdator.vaccine.utils;

import android.view.View;
import android.widget.TextView;

import com.ixdator.vaccine.R;

/**
 * 无数据/加载失败页(layout_error)：type 0 暂无数据，其它为加载失败；点击重新加载回调 TryListener
 */
public class ErrorLayoutUtil {
    private final View errorLayout;
    private final TextView errorText;
    /**
     * The last type passed to setErrorContent, and 0 until then; getType lets callers tell which
     * state is showing.
     */
    private int type;
    private TryListener tryListener;

    public ErrorLayoutUtil(View errorLayout) {
        this.errorLayout = errorLayout;
        errorText = errorLayout.findViewById(R.id.errorText);
        // The listener field is read at click time, so setTryListener may be called before or
        // after construction; with no listener set, the click does nothing.
        errorLayout.findViewById(R.id.errorRetry).setOnClickListener(v -> {
            if (tryListener != null) {
                tryListener.onClick();
            }
        });
    }

    public void setErrorContent(int type) {
        this.type = type;
        errorText.setText(type == 0 ? "暂无数据" : "加载失败，请检查网络后重试");
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void setErrorLayoutGone() {
        errorLayout.setVisibility(View.GONE);
    }

    public int getType() {
        return type;
    }

    public void setTryListener(TryListener tryListener) {
        this.tryListener = tryListener;
    }

    public interface TryListener {
        void onClick();
    }
}
