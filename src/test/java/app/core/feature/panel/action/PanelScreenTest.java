/*
 * Starts PanelScreen up to resumed. Checks the view tree, the states that reached the backdrop and
 * the list, and a click on a forecast row.
 */
package app.core.feature.panel.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.core.data.weather.model.WeatherStyle;
import app.core.effects.weather.view.WeatherAnimView;
import app.weather.feature.forecast.widget.RainChartView;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app as it starts: PanelScreen with its data file fetched and shown. */
@RunWith(RobolectricTestRunner.class)
public class PanelScreenTest {
    /**
     * setup takes the screen through create, start and resume, so states held until start have
     * been accepted before each test.
     */
    private final ActivityController<PanelScreen> controller = Robolectric.buildActivity(PanelScreen.class).setup();
    private final PanelScreen screen = controller.get();
    private final ViewGroup weather = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    /**
     * The weather view holds the backdrop first and the panel second.
     */
    private final WeatherAnimView backdrop = (WeatherAnimView) weather.getChildAt(0);
    private final ViewGroup panel = (ViewGroup) weather.getChildAt(1);

    @Test
    public void theFetchedStatesReachTheBackdropAndTheChartInThePanel() {
        assertEquals(2, panel.getChildCount());
        assertTrue(panel.getChildAt(0) instanceof RainChartView);
        assertTrue(panel.getChildAt(1) instanceof RecyclerView);
        assertEquals(View.VISIBLE, panel.getChildAt(0).getVisibility());
        assertEquals(2567, backdrop.getWeatherStyle());
        assertEquals(WeatherStyle.雨, screen.read(PanelScreen.STYLE));
        assertTrue(backdrop.isAnimationEnable());
        // Pausing the screen turns the backdrop's animation off.
        controller.pause();
        assertFalse(backdrop.isAnimationEnable());
    }

    @Test
    public void theListShowsTwoKindsOfRowsAndAClickShowsARowsDetail() {
        RecyclerView list = (RecyclerView) panel.getChildAt(1);
        // The summary row plus five forecast rows.
        assertEquals(6, list.getAdapter().getItemCount());
        TextView summary = (TextView) list.getChildAt(0);
        // Child 2 is the forecast at +30 min; child 1 is the one at +0.
        TextView half = (TextView) list.getChildAt(2);
        assertEquals("雨", summary.getText().toString());
        assertTrue(summary.getTextSize() > half.getTextSize());
        // Its detail reads 40%, so the rainfall rounds to 0.4, which is at least 0.3 and below
        // 0.6; levelOf calls that MODERATE.
        assertEquals("+30 min  MODERATE", half.getText().toString());
        half.performClick();
        // Runs the change notification on the main looper, so the row is rebound before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+30 min  40%", ((TextView) list.getChildAt(2)).getText().toString());
    }
}
