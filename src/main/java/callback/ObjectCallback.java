package callback;

/**
 * A callback that takes one untyped argument.
 */
public interface ObjectCallback {
    void call(Object value);
}
