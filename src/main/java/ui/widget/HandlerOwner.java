package ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

/**
 * Owns a handler on a looper and runs the action it has for each message's what; messages
 * without an action are left to the handler.
 */
public class HandlerOwner {
    public final Handler mHandler;
    private final SparseArray<Runnable> actions = new SparseArray<>();

    public HandlerOwner(Looper looper) {
        mHandler = new Handler(looper, new MessageHandler(this));
    }

    public void on(int what, Runnable action) {
        // One action per what; a later one replaces the earlier.
        actions.put(what, action);
    }

    static boolean handle(HandlerOwner owner, Message msg) {
        Runnable action = owner.actions.get(msg.what);
        if (action == null) {
            // Returning false lets the Handler fall back to its own handleMessage.
            return false;
        }
        action.run();
        return true;
    }
}
