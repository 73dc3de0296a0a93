package app.weather.support;

import android.app.Application;

/**
 * The app's Application, reachable from code that has no context of its own.
 */
public class WeatherApp extends Application {
    /**
     * This is null until onCreate runs.
     */
    private static WeatherApp instance;

    public static WeatherApp get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
