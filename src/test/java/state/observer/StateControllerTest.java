/*
 * The test is its own LifecycleOwner and moves its registry by hand. The controller delivers
 * StateValues to a sink that records them: a batch through putStates, a single value through
 * accept. Before the owner starts, posts are held. A later post under the same key replaces the
 * held value but keeps that key's first place. After start, posts go straight to accept. On
 * destroy, the held values are dropped.
 */
package state.observer;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StateControllerTest implements LifecycleOwner {
    private final List<String> received = new ArrayList<>();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * lifecycle is declared above controller, so it is already set when this object is handed to
     * the controller. If the two were swapped, getLifecycle() would return null at that point.
     */
    private final StateController controller = new StateController(this, new StateSink<Object>() {
        @Override
        public void putStates(Map<String, StateValue> states) {
            List<String> batch = new ArrayList<>();
            // Entries come in the map's value order, and the expected batch strings depend on that
            // order.
            states.values().forEach(state -> batch.add(state.key.path + "=" + state.value));
            received.add("batch" + batch);
        }

        @Override
        public void accept(StateValue state) {
            received.add(state.key.path + "=" + state.value);
        }

        @Override
        public Object read(StateKey key) {
            return null;
        }
    });

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void post(String key, Object value) {
        controller.post(new StateValue(new StateKey(key), value));
    }

    @Test
    public void holdsStatesUntilTheOwnerStartsThenHandsThemOnAtOnce() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        post("style", "rain");
        post("type", "RAIN");
        post("style", "snow");
        // While the owner is only CREATED, nothing reaches the sink.
        assertEquals(List.of(), received);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        post("rows", 6);
        // snow replaced rain but style kept its first place ahead of type. rows, posted after
        // start, arrives on its own.
        assertEquals(List.of("batch[style=snow, type=RAIN]", "rows=6"), received);
    }

    @Test
    public void holdsWhileStoppedAndForgetsOnDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        post("style", "fog");
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        post("style", "haze");
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // fog is handed on at the second start. haze, posted after the last stop, is dropped at
        // destroy, and no observer is left on the registry.
        assertEquals(List.of("batch[style=fog]"), received);
        assertEquals(0, lifecycle.getObserverCount());
    }
}
