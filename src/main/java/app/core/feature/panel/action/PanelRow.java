package app.core.feature.panel.action;

import app.common.ui.widget.recycler.adapter.base.ModelItemHolder;
import app.core.data.weather.model.WeatherStyle;
import app.data.view.list.multitype.MultiTypeAdapter;
import app.data.view.list.multitype.MultiTypeItem;
import app.weather.model.Precipitation;
import app.weather.resources.R;
import app.weather.support.RainfallUtils;

import android.widget.TextView;

/**
 * A row of the panel's list; a click on it switches between its text and its detail.
 */
abstract class PanelRow implements MultiTypeItem {
    private final String text;
    private final String detail;
    private MultiTypeAdapter<PanelRow> adapter;
    /**
     * The detail toggle lives in the model, not the holder, so it survives recycling of the row's
     * view.
     */
    private boolean showDetail;

    PanelRow(String text, String detail) {
        this.text = text;
        this.detail = detail;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(MultiTypeAdapter<?> adapter) {
        this.adapter = (MultiTypeAdapter<PanelRow>) adapter;
    }

    /**
     * The row layout's root must be a TextView.
     */
    @Override
    public void bind(ModelItemHolder<?> holder) {
        ((TextView) holder.itemView).setText(showDetail ? detail : text);
    }

    @Override
    public void onClick(Object payload) {
        showDetail = !showDetail;
        // The lookup is by identity, so the adapter must still hold this very instance; only this
        // row is rebound. onClick also needs attach to have run first.
        adapter.notifyItemChanged(adapter.indexOfModel(this));
    }

    /** The weather now, with the kind of precipitation as its detail. */
    static final class Summary extends PanelRow {
        Summary(WeatherStyle style, Precipitation.Type type) {
            super(style.name(), type.name());
        }

        @Override
        public int itemType() {
            return R.layout.row_summary;
        }
    }

    /** The rainfall level some minutes from now, with its intensity as its detail. */
    static final class Forecast extends PanelRow {
        Forecast(int minutes, float rainfall) {
            // Example: 30 minutes at rainfall 0.4 gives "+30 min  MODERATE" and "+30 min  40%".
            super("+" + minutes + " min  " + RainfallUtils.levelOf(rainfall),
                    "+" + minutes + " min  " + Math.round(rainfall * 100) + "%");
        }

        @Override
        public int itemType() {
            return R.layout.row_forecast;
        }
    }
}
