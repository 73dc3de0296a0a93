/*
 * Checks MultiTypeAdapter's view types, inflation, binding and click routing with Items that write
 * what happens to them into events. Items of one type are equal, so a lookup by identity can be
 * told apart from one by equality.
 */
package app.data.view.list.multitype;

import static org.junit.Assert.assertEquals;

import app.common.ui.widget.recycler.adapter.base.ModelItemHolder;
import app.weather.resources.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {
    private static final int A = R.layout.row_summary;
    private static final int B = R.layout.row_forecast;
    /**
     * A platform layout whose row carries the id text1, unlike the app's two row layouts.
     */
    private static final int C = android.R.layout.simple_list_item_1;

    private final List<String> events = new ArrayList<>();
    private final MultiTypeAdapter<Item> adapter = new MultiTypeAdapter<>();

    /** An item that records what the adapter does with it; all items of a type are equal. */
    private class Item implements MultiTypeItem {
        final int type;

        Item(int type) {
            this.type = type;
        }

        @Override
        public int itemType() {
            return type;
        }

        @Override
        public void attach(MultiTypeAdapter<?> to) {
            events.add(to == adapter ? "attach" : "attach elsewhere");
        }

        @Override
        public void bind(ModelItemHolder<?> holder) {
            events.add("bind");
        }

        @Override
        public void onClick(Object payload) {
            events.add("click " + (type == A ? "A" : "B") + " " + payload);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Item && ((Item) other).type == type;
        }

        @Override
        public int hashCode() {
            return type;
        }
    }

    private RecyclerView list(Item... items) {
        // Items are set before the adapter is attached. Then the list is laid out, so its rows
        // exist as children.
        adapter.setItems(List.of(items));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // An exact 400 by 800 measure and layout lets the list create its rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
    }

    @Test
    public void viewTypesAreDenseInOrderOfFirstAppearanceAndMakeTheirItemTypesRows() {
        adapter.setItems(List.of(new Item(A), new Item(B), new Item(A), new Item(C)));
        // Layouts A, B, A and C get view types 0, 1, 0 and 2: a new layout takes the next number,
        // and a repeated one keeps its first.
        assertEquals(List.of(0, 1, 0, 2), List.of(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3)));
        // View type 2 maps back to layout C.
        assertEquals(C, adapter.getItemType(2));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(android.R.id.text1, adapter.onCreateViewHolder(parent, 2).itemView.getId());
        assertEquals(View.NO_ID, adapter.onCreateViewHolder(parent, 0).itemView.getId());
    }

    @Test
    public void itemsAreAttachedBeforeBindingAndFoundByIdentity() {
        Item item = new Item(A);
        adapter.setItems(List.of(new Item(B), item));
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(1)), 1);
        // Only the bound item records events, and attach comes before bind.
        assertEquals(List.of("attach", "bind"), events);
        assertEquals(1, adapter.indexOfModel(item));
        // An equal but different item is not found.
        assertEquals(-1, adapter.indexOfModel(new Item(A)));
    }

    @Test
    public void aClickOnARowReachesItsItemWithItsHoldersPayload() {
        RecyclerView list = list(new Item(A), new Item(B));
        // Drops the attach and bind events of the first layout.
        events.clear();
        list.getChildAt(1).performClick();
        // Rebinding row 0 with a payload attaches and binds it again, and its click then carries
        // that payload. Row 1, bound without one, reported null.
        adapter.notifyItemChanged(0, "changed");
        layout(list);
        list.getChildAt(0).performClick();
        assertEquals(List.of("click B null", "attach", "bind", "click A changed"), events);
    }

    @Test
    public void clickHandlerEndsInTheItemClickListener() {
        RecyclerView list = list(new Item(A), new Item(B), new Item(B));
        List<Object> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((from, holder, view, position) -> {
            clicks.addAll(List.of(from, holder, view, position));
            // A Kotlin function type called from Java must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        View row = list.getChildAt(2);
        row.performClick();
        // The listener gets the adapter, the clicked row's holder, the row itself and its
        // position.
        assertEquals(List.of(adapter, list.getChildViewHolder(row), row, 2), clicks);
    }
}
