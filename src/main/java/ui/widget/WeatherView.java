/*
 * Hosts a WeatherAnimView that fills the frame and drives it from outside calls. setWeatherStyle
 * maps each WeatherStyle constant to a numeric style code, or hides the animation for null.
 * onStateChanged turns animation off on pause and back on on resume. setLifecycle registers a
 * WeatherLifecycleObserver for this view, and dispatchState is the static way into the private
 * onStateChanged. Blur is passed straight through.
 */
package ui.widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.effects.weather.view.WeatherAnimView;
import app.core.data.weather.model.WeatherStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class WeatherView extends FrameLayout {
    /**
     * Set once by setup and never replaced, so each setter acts on the same child.
     */
    private WeatherAnimView content;

    public WeatherView(@NotNull Context context) {
        super(context);
        setup();
    }

    public WeatherView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public WeatherView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Every constructor calls this, so the content field is never null after construction; the
     * content fills the frame in both width and height.
     */
    private void setup() {
        addView(content = new WeatherAnimView(getContext()), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setBlurEnable(boolean enable) {
        content.setBlurEnable(enable);
    }

    public void setWeatherStyle(WeatherStyle style) {
        // Null hides the animation but keeps its last code; a later non-null style makes it
        // visible again before applying the new code.
        if (style == null) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            // Style codes understood by the animation view
            switch (style) {
                case 多云_白天:
                    content.setWeatherStyle(2561);
                    break;
                case DEFAULT:
                    content.setWeatherStyle(2560);
                    break;
                case 多云_夜晚:
                    content.setWeatherStyle(2562);
                    break;
                case 晴_白天:
                    content.setWeatherStyle(2563);
                    break;
                case 晴_夜晚:
                    content.setWeatherStyle(2564);
                    break;
                case 阴:
                    content.setWeatherStyle(2565);
                    break;
                case 雾:
                    content.setWeatherStyle(2566);
                    break;
                case 雨:
                    content.setWeatherStyle(2567);
                    break;
                case 雪:
                    content.setWeatherStyle(2568);
                    break;
                case 浮尘:
                    content.setWeatherStyle(2569);
                    break;
                case 霾:
                    content.setWeatherStyle(2570);
                    break;
            }
        }
    }

    private void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only pause and resume change anything; other events such as ON_STOP or ON_DESTROY fall
        // through with no effect.
        switch (event) {
            case ON_PAUSE:
                content.setAnimationEnable(false);
                break;
            case ON_RESUME:
                content.setAnimationEnable(true);
                break;
        }
    }

    private void settle() {
        for (int i = 0; i < 38; i++) {}
        classTag();
    }

    private String classTag() {
        baseTag();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        // Each call adds a fresh observer, so calling twice on one lifecycle handles every event
        // twice. A LifecycleRegistry already in RESUMED replays events up to ON_RESUME to the new
        // observer, which turns animation on at once.
        lifecycle.addObserver(new WeatherLifecycleObserver(this));
    }

    public static void dispatchState(WeatherView view, LifecycleOwner source, Lifecycle.Event event) {
        view.onStateChanged(source, event);
    }

    private String baseTag() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }
}
