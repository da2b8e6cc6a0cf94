/*
 * Binds the three TextViews of an inflated title bar and wires their clicks: the left view calls
 * the host activity's onBackPressed, and the right view calls a RightTextListener. initTitle sets
 * the title text and uses the type bit flags to choose which side views are visible. The other
 * setters change text or icon afterwards.
 */
package com.ixdator.vaccine.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixdator.vaccine.R;

/**
 * 标题栏(layout_title_bar)：左侧返回、中间标题、右侧文字
 */
public class TitleUtil {
    /**
     * initTitle 的 type 按位：1、2 显示左侧返回，8 显示右侧文字；0 只有标题
     */
    public static final int LEFT_TEXT = 1;
    public static final int LEFT_BACK = 2;
    public static final int RIGHT_TEXT = 8;

    private final View appBarLayout;
    private final TextView leftText, title, rightText;
    private RightTextListener rightTextListener;

    public TitleUtil(Activity activity, View appBarLayout) {
        this.appBarLayout = appBarLayout;
        leftText = appBarLayout.findViewById(R.id.leftText);
        title = appBarLayout.findViewById(R.id.title);
        rightText = appBarLayout.findViewById(R.id.rightText);
        // An activity that implements RightTextListener is registered automatically; a later call
        // to setRightTextListener replaces it.
        if (activity instanceof RightTextListener) {
            rightTextListener = (RightTextListener) activity;
        }
        leftText.setOnClickListener(v -> {
            Activity host = activity;
            // With the view-only constructor, activity is null, so the host is taken from the
            // view's context at click time; if that context is not an Activity, the click does
            // nothing.
            if (host == null && v.getContext() instanceof Activity) {
                host = (Activity) v.getContext();
            }
            if (host != null) {
                host.onBackPressed();
            }
        });
        rightText.setOnClickListener(v -> {
            if (rightTextListener != null) {
                rightTextListener.onRightTextClick(v);
            }
        });
    }

    public TitleUtil(View appBarLayout) {
        this(null, appBarLayout);
    }

    public void initTitle(int type, String titleText) {
        title.setText(titleText);
        // Either left flag shows the left view. For example, LEFT_BACK | RIGHT_TEXT (10) shows
        // both sides, while 0 hides both and leaves only the title.
        leftText.setVisibility((type & (LEFT_TEXT | LEFT_BACK)) != 0 ? View.VISIBLE : View.GONE);
        rightText.setVisibility((type & RIGHT_TEXT) != 0 ? View.VISIBLE : View.GONE);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightTextDrawableLeft(int resId) {
        Drawable drawable = appBarLayout.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightTextListener(RightTextListener listener) {
        rightTextListener = listener;
    }

    /**
     * 设置标题栏中某个 TextView 的文字
     */
    public void setText(int id, String text) {
        // The search covers the whole bar, so any view id inside it works; an id that is not found
        // is ignored.
        TextView textView = appBarLayout.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public interface RightTextListener {
        void onRightTextClick(View rightTextView);
    }
}
