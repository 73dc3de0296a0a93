/*
 * Holds the two kinds of precipitation; it is never instantiated.
 */
package app.weather.model;

public final class Precipitation {
    private Precipitation() {
    }

    public enum Type {
        RAIN,
        SNOW
    }
}
