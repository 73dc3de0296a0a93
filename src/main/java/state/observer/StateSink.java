/*
 * Takes state values singly or keyed by name, and reads typed values by key.
 */
package state.observer;

import java.util.Map;

public interface StateSink<T> {
    void putStates(Map<String, StateValue> states);

    void accept(StateValue value);

    T read(StateKey keypath);
}
