/*
 * Builds the weather screen in onCreate: a weather view that holds a padded vertical panel, with a
 * rain chart above a list. It then reads the data file and turns it into four states. post()
 * parses every field before it posts anything, so a malformed file posts nothing and onError only
 * logs. The controller hands each state to accept, and holds states posted before the screen
 * starts until then, when they arrive as one batch through putStates. accept stores each value
 * under its key path for read and routes style, rain and rows to their views.
 */
package app.core.feature.panel.action;

import app.core.data.weather.model.WeatherStyle;
import app.data.fetch.AssetFetcher;
import app.data.fetch.CachePolicy;
import app.data.fetch.FetchParams;
import app.data.view.list.multitype.MultiTypeAdapter;
import app.library.core.toolkit.common.util.DensityUtils;
import app.weather.feature.forecast.widget.RainChartView;
import app.weather.feature.forecast.widget.RainChartView.RainSample;
import app.weather.model.Precipitation;
import callback.ObjectCallback;
import state.observer.StateController;
import state.observer.StateKey;
import state.observer.StateSink;
import state.observer.StateValue;
import ui.widget.WeatherView;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import androidx.core.app.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start: the weather panel. The shipped data file is fetched once; its values reach the
 * backdrop, the rain chart and the list as states, through a controller that follows this
 * screen's lifecycle.
 */
public class PanelScreen extends ComponentActivity implements StateSink<Object> {
    static final String DATA_FILE = "panel.json";
    static final StateKey STYLE = new StateKey("style");
    static final StateKey TYPE = new StateKey("type");
    static final StateKey RAIN = new StateKey("rain");
    static final StateKey ROWS = new StateKey("rows");

    /**
     * Holds the latest value per key path; read returns null for a key not yet accepted.
     */
    private final Map<String, Object> states = new HashMap<>();
    private final MultiTypeAdapter<PanelRow> adapter = new MultiTypeAdapter<>();
    private LinearLayout panel;
    private WeatherView weather;
    private RainChartView chart;
    private StateController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weather = new WeatherView(this);
        weather.setLifecycle(getLifecycle());
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Truncated to whole pixels; on a screen of density 2, 16 dp gives 32.
        int gap = (int) DensityUtils.dp2px(16);
        panel.setPadding(gap, gap, gap, gap);
        weather.addView(panel);
        setContentView(weather);

        chart = new RainChartView(this);
        chart.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(160)));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ObjectCallback addToPanel = new ViewAction(this);
        addToPanel.call(chart);
        addToPanel.call(list);

        // Made before the fetch, since post() needs it; this screen is both the lifecycle owner
        // and the sink.
        controller = new StateController(this, this);
        // A new fetcher has an empty cache, so CACHE_ONLY misses and reads the asset.
        new AssetFetcher(getAssets()).fetch(new FetchParams<String, JSONObject>(DATA_FILE, CachePolicy.CACHE_ONLY) {
            @Override
            public void onValue(JSONObject data) {
                // Missing keys or wrong value kinds raise JSONException, and valueOf raises
                // IllegalArgumentException on a name that is no constant.
                try {
                    post(data);
                } catch (JSONException | IllegalArgumentException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                Log.e("PanelScreen", "Cannot read " + DATA_FILE, error);
            }
        });
    }

    /**
     * Posts the weather style, the precipitation type, the two hours' rainfall samples and the
     * list's rows: a summary, then the rainfall every half hour.
     */
    private void post(JSONObject data) throws JSONException {
        WeatherStyle style = WeatherStyle.valueOf(data.getString("style"));
        Precipitation.Type type = Precipitation.Type.valueOf(data.getString("type"));
        int step = data.getInt("step_minutes");
        JSONArray rainfall = data.getJSONArray("rainfall");
        List<RainSample> samples = new ArrayList<>();
        List<PanelRow> rows = new ArrayList<>();
        rows.add(new PanelRow.Summary(style, type));
        for (int i = 0; i < rainfall.length(); i++) {
            float value = (float) rainfall.getDouble(i);
            // Sample times are milliseconds from now; the long literal makes the product a long.
            samples.add(new RainSample(i * step * 60_000L, value));
            // A row every half hour. With a 5-minute step, i = 0, 6, 12, 18 and 24 give rows at
            // +0, +30, +60, +90 and +120 min. A step of 0 gives a +0 row for every sample.
            if (i * step % 30 == 0) {
                rows.add(new PanelRow.Forecast(i * step, value));
            }
        }
        // Kept in this order because accept reads the type stored under TYPE when rain arrives.
        // The held batch and putStates keep insertion order, so type always comes before rain.
        controller.post(new StateValue(STYLE, style));
        controller.post(new StateValue(TYPE, type));
        controller.post(new StateValue(RAIN, samples));
        controller.post(new StateValue(ROWS, rows));
    }

    /**
     * Appends the view to the panel after the views already there.
     */
    static void onViewCallback(PanelScreen host, View view) {
        host.panel.addView(view);
    }

    @Override
    public void putStates(Map<String, StateValue> states) {
        for (StateValue state : states.values()) {
            // Each state is handled just as if it had been posted after start.
            accept(state);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(StateValue state) {
        states.put(state.key.path, state.value);
        // The type state has no case: it is only stored, for the rain case to read.
        switch (state.key.path) {
            case "style":
                weather.setWeatherStyle((WeatherStyle) state.value);
                break;
            case "rain":
                chart.setRainData((Precipitation.Type) read(TYPE), (List<RainSample>) state.value);
                break;
            case "rows":
                adapter.setItems((List<PanelRow>) state.value);
                break;
        }
    }

    @Override
    public Object read(StateKey key) {
        return states.get(key.path);
    }
}
