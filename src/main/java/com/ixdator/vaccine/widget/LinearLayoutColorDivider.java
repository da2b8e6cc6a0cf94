/*
 * Reserves a gap after each item of a RecyclerView and paints it in one colour. getItemOffsets
 * sizes the gap, and onDraw fills that same rectangle before the item views are drawn. Both use
 * isVertical to choose between a gap below the item and a gap to its right. Both also skip the
 * adapter's last item, which keeps the reserved space and the painted space in step.
 */
package com.ixdator.vaccine.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的纯色分隔线：纵向列表在每项下方留 verticalSpace 像素，横向列表在每项右侧留 horSpace 像素，
 * 最后一项之后不留；color 为 "#RRGGBB" 形式，为空时透明
 */
public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {
    /**
     * Shared by every drawRect call; its colour is fixed once, in the constructor.
     */
    private final Paint paint = new Paint();
    private final int horSpace;
    private final int verticalSpace;

    public LinearLayoutColorDivider(String color, int horSpace, int verticalSpace) {
        // A null or empty colour gives a transparent gap that still takes up space. A non-empty
        // string that Color.parseColor cannot read throws IllegalArgumentException here.
        paint.setColor(TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color));
        this.horSpace = horSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last item is found by comparing its adapter position with state.getItemCount(). With
        // 5 items, position 4 gets an all-zero rect and positions 0 to 3 get a gap.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, verticalSpace);
        } else {
            outRect.set(0, 0, horSpace, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        // Only the attached children are walked, so only gaps that are on screen get painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (vertical) {
                // Spans the child's width, from its bottom edge down verticalSpace pixels: the
                // area that getItemOffsets reserved below it.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpace, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + horSpace, child.getBottom(), paint);
            }
        }
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // No layout manager, or any manager that is not a LinearLayoutManager, counts as vertical.
        return !(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }
}
