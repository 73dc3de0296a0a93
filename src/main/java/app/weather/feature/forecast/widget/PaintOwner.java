/*
 * Sets its colour and stroke width on a paint, through PaintHelper with a PaintApplier for this
 * owner, and returns that same paint.
 */
package app.weather.feature.forecast.widget;

import app.core.widget.PaintHelper;

import android.graphics.Paint;

/**
 * Holds the colour and stroke width that it sets on paints.
 */
public final class PaintOwner {
    private final int color;
    private final float strokeWidth;

    public PaintOwner(int color, float strokeWidth) {
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    public Paint setUp(Paint paint) {
        return PaintHelper.apply(paint, new PaintApplier(this));
    }

    /**
     * Leaves every other setting of the paint as it was.
     */
    static void applyPaint(PaintOwner owner, Paint paint) {
        paint.setColor(owner.color);
        paint.setStrokeWidth(owner.strokeWidth);
    }
}
