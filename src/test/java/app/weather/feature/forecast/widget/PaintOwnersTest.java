/*
 * Checks two paint helpers in native graphics mode, so the Paint values read back are real.
 * PaintOwner puts its colour and stroke width on a given Paint and returns a paint carrying them.
 * PaintStyleOwner restyles a StylePaint so that styles applied to it earlier do not stay.
 */
package app.weather.feature.forecast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.weather.support.StylePaint;

import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintOwnersTest {
    @Test
    public void paintApplierSetsThePaintUpFromItsOwner() {
        Paint paint = new PaintOwner(Color.RED, 3f).setUp(new Paint());
        assertEquals(Color.RED, paint.getColor());
        assertEquals(3f, paint.getStrokeWidth(), 0f);
    }

    @Test
    public void styleAdapterStylesAPlainPaintFromItsOwner() {
        StylePaint paint = new StylePaint();
        // The paint is styled first so the asserts below can show that styleOn leaves none of this
        // behind: width 4 must come back as 0 and the corner effect as null.
        paint.applyStyles(curve -> {
            curve.setStyle(Paint.Style.STROKE);
            curve.setStrokeWidth(4f);
            curve.setPathEffect(new CornerPathEffect(50f));
        });
        new PaintStyleOwner(Color.BLUE, Paint.Style.FILL_AND_STROKE).styleOn(paint);
        assertEquals(Color.BLUE, paint.getColor());
        assertEquals(Paint.Style.FILL_AND_STROKE, paint.getStyle());
        assertEquals(0f, paint.getStrokeWidth(), 0f);
        assertNull(paint.getPathEffect());
    }
}
