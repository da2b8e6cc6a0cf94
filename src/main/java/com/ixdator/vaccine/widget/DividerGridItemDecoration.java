/*
 * Grid spacing for a RecyclerView. getItemOffsets reserves a right gap of width and a bottom gap
 * of height for each item, and onDraw paints the divider into those gaps beneath the items. Both
 * sizes start at 0, so nothing is reserved or visible until setWidth and setHeight are called. The
 * span count comes from a GridLayoutManager; any other layout manager is treated as one column.
 */
package com.ixdator.vaccine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分隔线：每格右侧留 width、下方留 height 的间隔并用 divider 填充；最后一列不留右侧，最后一行不留下方
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private int width;
    private int height;

    public DividerGridItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * @param heightRes 行间距的尺寸资源，0 为无间距
     */
    public void setHeight(Context context, @DimenRes int heightRes) {
        height = heightRes == 0 ? 0 : context.getResources().getDimensionPixelSize(heightRes);
    }

    /**
     * @param widthRes 列间距的尺寸资源，0 为无间距
     */
    public void setWidth(Context context, @DimenRes int widthRes) {
        width = widthRes == 0 ? 0 : context.getResources().getDimensionPixelSize(widthRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        boolean lastColumn = (position + 1) % spanCount == 0;
        // This is the start index of the last row. With 3 columns and 7 items it is (6 / 3) * 3 =
        // 6, so only position 6 skips the bottom gap, while positions 2 and 5 skip the right gap
        // as last-column items.
        boolean lastRow = position >= (itemCount - 1) / spanCount * spanCount;
        outRect.set(0, 0, lastColumn ? 0 : width, lastRow ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are included so the lines start outside each child's margin box and fill the
            // gap that getItemOffsets reserved.
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下方横线连同右下角一起画，右侧竖线只画到格子底部
            divider.setBounds(child.getLeft() - params.leftMargin, bottom, right + width, bottom + height);
            divider.draw(c);
            divider.setBounds(right, child.getTop() - params.topMargin, right + width, bottom);
            divider.draw(c);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With a non-grid manager every item is a last-column item, so no right gap is reserved,
        // and only the final item skips the bottom gap.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }
}
