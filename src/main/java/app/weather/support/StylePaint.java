package app.weather.support;

import android.graphics.Paint;

/**
 * A paint that is set up anew from a list of stylers before each use.
 */
public class StylePaint extends Paint {

    public interface Styler {
        void apply(Paint paint);
    }

    /**
     * Starts from a plain paint, so nothing of an earlier style is left, then applies the stylers
     * in order.
     */
    public void applyStyles(Styler... stylers) {
        reset();
        // reset() clears anti-alias too, so it is set again afterwards.
        setAntiAlias(true);
        for (Styler styler : stylers) {
            styler.apply(this);
        }
    }
}
