/*
 * WeatherView holds a WeatherAnimView as its first child and passes settings on to it. Each
 * WeatherStyle becomes an integer code, and null hides the child. A lifecycle handed to
 * setLifecycle turns the animation on at resume and off at pause. The blur switch is passed on as
 * it is.
 */
package ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.data.weather.model.WeatherStyle;
import app.core.effects.weather.view.WeatherAnimView;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherViewTest implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final WeatherView view = new WeatherView(RuntimeEnvironment.getApplication());
    /**
     * The cast assumes WeatherView adds its content as child 0.
     */
    private final WeatherAnimView content = (WeatherAnimView) view.getChildAt(0);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Test
    public void eachStyleGivesItsCodeAndNullHidesTheAnimation() {
        // The order of this array matters, since the expected code is 2560 + index. For example,
        // DEFAULT gives 2560 and 雾 gives 2566.
        WeatherStyle[] styles = {WeatherStyle.DEFAULT, WeatherStyle.多云_白天, WeatherStyle.多云_夜晚,
            WeatherStyle.晴_白天, WeatherStyle.晴_夜晚, WeatherStyle.阴, WeatherStyle.雾, WeatherStyle.雨,
            WeatherStyle.雪, WeatherStyle.浮尘, WeatherStyle.霾};
        for (int i = 0; i < styles.length; i++) {
            view.setWeatherStyle(styles[i]);
            assertEquals(2560 + i, content.getWeatherStyle());
        }
        view.setWeatherStyle(null);
        assertEquals(View.GONE, content.getVisibility());
        // Setting a style after null makes the content visible again.
        view.setWeatherStyle(WeatherStyle.雪);
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void pauseAndResumeTurnTheAnimationOffAndOn() {
        // The lifecycle is handed over before any event, so the view sees ON_RESUME and ON_PAUSE.
        view.setLifecycle(lifecycle);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertTrue(content.isAnimationEnable());
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertFalse(content.isAnimationEnable());
        view.setBlurEnable(true);
        assertTrue(content.isBlurEnable());
    }
}
