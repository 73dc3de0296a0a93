/*
 * Stand-in for the outside view library com.acap.world, which no registry serves: a small working
 * replacement written from its callers. Content is drawn into a buffer bitmap that is redrawn only
 * after requestInvalidate (or a new layout); the animation is drawn over it on every frame.
 */
package com.acap.world;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class WorldBufferView extends View {
    private Bitmap buffer;
    private boolean contentDirty = true;

    public WorldBufferView(Context context) {
        super(context);
    }

    public WorldBufferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorldBufferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the content that is kept in the buffer. */
    public void onDrawContent(Canvas canvas) {
    }

    /** Draws over the buffer on every frame. */
    public void onDrawAnimation(Canvas canvas) {
    }

    /** Redraws the buffered content on the next frame. */
    public void requestInvalidate() {
        contentDirty = true;
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (buffer == null || buffer.getWidth() != getWidth() || buffer.getHeight() != getHeight()) {
            buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            contentDirty = true;
        }
        if (contentDirty) {
            contentDirty = false;
            buffer.eraseColor(0);
            onDrawContent(new Canvas(buffer));
        }
        canvas.drawBitmap(buffer, 0, 0, null);
        onDrawAnimation(canvas);
    }
}
