/*
 * Converts dp and sp sizes to pixels using the system's display metrics rather than any context's.
 */
package app.library.core.toolkit.common.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent and scaled sizes to pixels of the device's display.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Unlike dp, sp also follows the user's font scale.
     */
    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
