package app.weather.support;

public final class ResUtils {
    private ResUtils() {
    }

    /**
     * A colour resource of the running application.
     */
    public static int getColor(int id) {
        // This needs WeatherApp.onCreate to have run; before that, get() returns null.
        return WeatherApp.get().getColor(id);
    }
}
