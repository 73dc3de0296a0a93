package app.weather.support;

public final class RainfallUtils {
    private RainfallUtils() {
    }

    /**
     * Levels of a rainfall intensity from 0 to 1; each holds the intensities below its bound.
     */
    public enum Rainfall {
        NO(0.05f),
        LIGHT(0.3f),
        MODERATE(0.6f),
        HEAVY(Float.POSITIVE_INFINITY);

        private final float below;

        Rainfall(float below) {
            this.below = below;
        }
    }

    public static Rainfall levelOf(float intensity) {
        for (Rainfall level : Rainfall.values()) {
            // The comparison is strict, so 0.05 is LIGHT and 0.3 is MODERATE. Levels must stay in
            // rising order, because the first match wins.
            if (intensity < level.below) {
                return level;
            }
        }
        // Only NaN reaches this line, since no comparison with NaN is true.
        return Rainfall.HEAVY;
    }
}
