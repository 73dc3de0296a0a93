package state.observer;

/**
 * One state: a value under its key.
 */
public final class StateValue {
    public final StateKey key;
    /**
     * This may be of any type; the receiver casts it by key.
     */
    public final Object value;

    public StateValue(StateKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
