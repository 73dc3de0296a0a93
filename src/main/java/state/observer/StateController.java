package state.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands states to a sink while its owner is started. States posted before the owner starts, or
 * while it is stopped, are held, the latest per key, and handed on as one batch when it starts.
 */
public final class StateController {
    private final StateSink<?> sink;
    private final Lifecycle lifecycle;
    private final OwnerObserver observer = new OwnerObserver(this);
    /**
     * Insertion order is kept, so a batch arrives in post order. A repeated key keeps its first
     * place but takes the latest value.
     */
    private final Map<String, StateValue> held = new LinkedHashMap<>();

    public StateController(LifecycleOwner owner, StateSink<?> sink) {
        this.sink = sink;
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(observer);
    }

    public void post(StateValue state) {
        // In STARTED or RESUMED, the state is delivered at once.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            sink.accept(state);
        } else {
            held.put(state.key.path, state);
        }
    }

    public static void onLifecycleEvent(StateController controller, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && !controller.held.isEmpty()) {
            // The held map is copied and cleared before the sink runs, so a post made from the
            // sink during the batch is not wiped by the clear.
            Map<String, StateValue> batch = new LinkedHashMap<>(controller.held);
            controller.held.clear();
            controller.sink.putStates(batch);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            controller.held.clear();
            // Held states are dropped, and the observer is removed so the lifecycle no longer
            // holds this controller.
            source.getLifecycle().removeObserver(controller.observer);
        }
    }
}
