/*
 * Stand-in for the weather-effects renderer, which is not part of this project: it shows one solid
 * colour for each style code it is given and keeps the blur and animation switches it is handed.
 */
package app.core.effects.weather.view;

import android.content.Context;
import android.view.View;

public class WeatherAnimView extends View {
    // One colour for each style code from 2560 on.
    private static final int[] COLORS = {
        0xFF546E7A, 0xFF78909C, 0xFF37474F, 0xFF1E88E5, 0xFF1A237E, 0xFF616161,
        0xFF9E9E9E, 0xFF3F51B5, 0xFF90A4AE, 0xFFA1887F, 0xFF8D6E63
    };

    private int weatherStyle;
    private boolean blurEnable;
    private boolean animationEnable;

    public WeatherAnimView(Context context) {
        super(context);
    }

    public void setWeatherStyle(int code) {
        weatherStyle = code;
        setBackgroundColor(COLORS[code - 2560]);
    }

    public int getWeatherStyle() {
        return weatherStyle;
    }

    public void setBlurEnable(boolean enable) {
        blurEnable = enable;
    }

    public boolean isBlurEnable() {
        return blurEnable;
    }

    public void setAnimationEnable(boolean enable) {
        animationEnable = enable;
    }

    public boolean isAnimationEnable() {
        return animationEnable;
    }
}
