/*
 * A HandlerOwner binds message codes to actions with on() and sends them through mHandler on the
 * looper it was given. A MessageHandler built on that owner reports whether a code had an action.
 */
package ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {
    @Test
    public void aMessageReachesTheOwnersActionOnTheHandlersLooper() {
        HandlerOwner owner = new HandlerOwner(Looper.getMainLooper());
        List<Integer> handled = new ArrayList<>();
        owner.on(1, () -> handled.add(1));
        owner.mHandler.sendEmptyMessage(1);
        // sendEmptyMessage only queues the message. The action runs once the main looper is idled.
        assertEquals(List.of(), handled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), handled);

        MessageHandler callback = new MessageHandler(owner);
        // Code 1 has an action, so the callback returns true. Code 2 has none, so it returns
        // false.
        assertTrue(callback.handleMessage(Message.obtain(owner.mHandler, 1)));
        assertFalse(callback.handleMessage(Message.obtain(owner.mHandler, 2)));
    }
}
