/*
 * Exercises RainChartView in legacy graphics mode, where the shadow canvas records draw calls
 * (round rects, lines, text, paths, bitmaps) instead of pixels. Samples are fed in through
 * setRainData. Content drawing is then checked through the recorded calls, and animation drawing
 * through the canvas description. The drop image is read from a private field to check when it is
 * kept, replaced or recycled.
 */
package app.weather.feature.forecast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.weather.feature.forecast.widget.RainChartView.RainSample;
import app.weather.model.Precipitation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowPath;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RainChartViewTest {
    /**
     * JUnit makes a new test object for each test method, so every test starts from its own chart.
     */
    private final RainChartView chart = new RainChartView(RuntimeEnvironment.getApplication());

    private static List<RainSample> samples(float... rainfall) {
        List<RainSample> samples = new ArrayList<>();
        for (float value : rainfall) {
            // The time is index × 900_000 ms, so samples are 15 minutes apart and start at 0.
            samples.add(new RainSample(samples.size() * 900_000L, value));
        }
        return samples;
    }

    private Bitmap dropImage() throws Exception {
        // The field is looked up by name at run time, so renaming rainBitmap breaks this helper
        // only when the test runs.
        java.lang.reflect.Field field = RainChartView.class.getDeclaredField("rainBitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(chart);
    }

    private ShadowLegacyCanvas drawContent() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // onDrawContent is called directly, not through onDraw, so no buffer is involved and every
        // call records a fresh drawing.
        chart.onDrawContent(canvas);
        return (ShadowLegacyCanvas) shadowOf(canvas);
    }

    /** The curve's points as "x,y", over a plot of 12..388 by 16..167 (a 400 by 200 chart at mdpi). */
    private static String curve(ShadowLegacyCanvas canvas) {
        List<String> points = new ArrayList<>();
        // Only the first drawn path is read, so the curve has to be the first path the chart
        // draws.
        for (ShadowPath.Point point : shadowOf(canvas.getDrawnPath(0)).getPoints()) {
            points.add(Math.round(point.getX()) + "," + Math.round(point.getY()));
        }
        return String.join(" ", points);
    }

    @Test
    public void showsOnlyDataWithRainfallAndLoadsTheDropOfItsType() throws Exception {
        // A peak of 0.01 still hides the chart, and an empty list hides it as well.
        chart.setRainData(Precipitation.Type.RAIN, samples(0, 0.01f, 0));
        assertEquals(View.GONE, chart.getVisibility());
        chart.setRainData(Precipitation.Type.RAIN, samples());
        assertEquals(View.GONE, chart.getVisibility());

        chart.setRainData(Precipitation.Type.RAIN, samples(0, 0.5f, 0));
        assertEquals(View.VISIBLE, chart.getVisibility());
        Bitmap rain = dropImage();
        // The same type keeps the same bitmap object. Switching to SNOW loads another one and
        // recycles the old one.
        chart.setRainData(Precipitation.Type.RAIN, samples(0.2f, 0.5f));
        assertSame(rain, dropImage());
        chart.setRainData(Precipitation.Type.SNOW, samples(0.2f, 0.5f));
        assertNotSame(rain, dropImage());
        assertTrue(rain.isRecycled());
    }

    @Test
    public void drawsFrameGridLabelsAndTheCurveThroughFivePickedSamples() {
        chart.layout(0, 0, 400, 200);
        // Nine samples give five curve points, one for every second sample (0, 1, 0.5, 0, 0.2). On
        // a plot 376 wide and 151 tall, x steps by 94 from 12. The value 0.5 gives y = 167 − 0.5 ×
        // 151 = 91.5, which rounds to 92.
        chart.setRainData(Precipitation.Type.RAIN, samples(0, 0.9f, 1, 0.9f, 0.5f, 0.9f, 0, 0.9f, 0.2f));
        ShadowLegacyCanvas canvas = drawContent();
        // The chart draws one round-rect frame, three grid lines and three labels, and the labels
        // are drawn in this order.
        assertEquals(1, canvas.getRoundRectPaintHistoryCount());
        assertEquals(3, canvas.getLinePaintHistoryCount());
        assertEquals(3, canvas.getTextHistoryCount());
        assertEquals("1小时", canvas.getDrawnTextEvent(0).text);
        assertEquals("现在", canvas.getDrawnTextEvent(1).text);
        assertEquals("2小时", canvas.getDrawnTextEvent(2).text);
        assertEquals("12,167 106,16 200,92 294,167 388,137", curve(canvas));

        // New data on a chart that is shown, with no new layout, draws the new curve.
        chart.setRainData(Precipitation.Type.RAIN, samples(1, 1, 1, 1, 1));
        assertEquals("12,16 106,16 200,16 294,16 388,16", curve(drawContent()));
    }

    @Test
    public void dropsFallOnlyWhileAnimationIsOnAndTheChartIsShown() {
        chart.layout(0, 0, 400, 200);
        chart.setRainData(Precipitation.Type.RAIN, samples(0.5f, 0.5f));
        // A canvas with no bitmap is enough here, because the legacy shadow only records what is
        // drawn on it.
        Canvas canvas = new Canvas();
        chart.onDrawAnimation(canvas);
        // The word Bitmap in the description shows that a drop image was drawn.
        assertTrue(((ShadowLegacyCanvas) shadowOf(canvas)).getDescription().contains("Bitmap"));

        chart.setAnimEnable(false);
        Canvas off = new Canvas();
        chart.onDrawAnimation(off);
        chart.setAnimEnable(true);
        chart.setVisibility(View.INVISIBLE);
        chart.onDrawAnimation(off);
        // Both calls share one canvas, so an empty description shows that neither the disabled
        // animation nor the invisible chart drew anything.
        assertEquals("", ((ShadowLegacyCanvas) shadowOf(off)).getDescription());
    }
}
