/*
 * Forwards AndroidX lifecycle events to a StateController: every onStateChanged passes the stored
 * owner, the source and the event to the static StateController.onLifecycleEvent. The tag helpers
 * each return the simple class name doubled. spin and settle reach them through classTag, which
 * calls doubledClassTag, which calls labelTag, and every intermediate result is discarded.
 */
package state.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OwnerObserver implements LifecycleEventObserver {
    public final StateController owner;

    public OwnerObserver(StateController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The owner is the one given at construction, and the observer keeps no other state
        // between events.
        StateController.onLifecycleEvent(owner, source, event);
    }

    private void spin() {
        classTag();
        for (int i = 0; i < 73; i++) {}
    }

    private String doubledClassTag() {
        labelTag();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void settle() {
        for (int i = 0; i < 100; i++) {}
        classTag();
    }

    public String classTag() {
        doubledClassTag();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String labelTag() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void pulse() {
        for (int i = 0; i < 19; i++) {}
    }

    public void idle() {
        for (int i = 0; i < 38; i++) {}
    }
}
