// Stand-in for the ShadowLayout library: a container that draws a soft shadow round its children.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shadow radius, offset and colour, corner radius and background colour are fixed here and
        // any XML attributes are ignored, whereas the library reads them from the layout.
        float density = context.getResources().getDisplayMetrics().density;
        float shadowRadius = 5 * density;
        cornerRadius = 8 * density;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadowRadius, 0, density, Color.parseColor("#33000000"));
        // A blurred shadow on a shape is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int room = (int) (shadowRadius + density);
        setPadding(getPaddingLeft() + room, getPaddingTop() + room, getPaddingRight() + room, getPaddingBottom() + room);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
