package app.core.widget;

import android.graphics.Paint;

public final class PaintHelper {
    private PaintHelper() {
    }

    public interface PaintCallback {
        void apply(Paint paint);
    }

    /**
     * Sets the paint up through the callback and returns it.
     */
    public static Paint apply(Paint paint, PaintCallback callback) {
        // The paint is changed in place, and the same object is returned for chaining.
        callback.apply(paint);
        return paint;
    }
}
