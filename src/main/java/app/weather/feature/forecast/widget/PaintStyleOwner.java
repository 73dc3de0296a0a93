/*
 * Gives a StylePaint its colour and style through applyStyles, which first resets the paint and
 * turns anti-aliasing on.
 */
package app.weather.feature.forecast.widget;

import app.weather.support.StylePaint;

import android.graphics.Paint;

/**
 * Holds the colour and paint style that it gives a StylePaint.
 */
public final class PaintStyleOwner {
    private final int color;
    private final Paint.Style style;

    public PaintStyleOwner(int color, Paint.Style style) {
        this.color = color;
        this.style = style;
    }

    public void styleOn(StylePaint paint) {
        paint.applyStyles(new PaintStyleAdapter(this));
    }

    /**
     * Sets only colour and style; other settings stay as they are.
     */
    static void applyStyle(PaintStyleOwner owner, Paint paint) {
        paint.setColor(owner.color);
        paint.setStyle(owner.style);
    }
}
