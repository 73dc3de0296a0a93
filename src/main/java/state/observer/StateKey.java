package state.observer;

/**
 * The key path a state is kept and read under.
 */
public final class StateKey {
    /**
     * Two keys with the same path name the same state.
     */
    public final String path;

    public StateKey(String path) {
        this.path = path;
    }
}
