package ui.widget;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hands each lifecycle event of the owner to its weather view.
 */
public final class WeatherLifecycleObserver implements LifecycleEventObserver {
    private final WeatherView view;

    public WeatherLifecycleObserver(WeatherView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every event, ON_DESTROY included, is passed on unchanged.
        WeatherView.dispatchState(view, source, event);
    }
}
