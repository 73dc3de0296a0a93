/*
 * Keeps at most one item-click listener. A holder reports a click through performItemClick, and
 * the adapter passes itself, the holder, the view and the position on to that listener.
 */
package app.common.ui.widget.recycler.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.widget.holder.core.ItemHolder

/**
 * A list adapter whose rows report clicks to one item-click listener.
 */
abstract class ClickableListAdapter<T, VH : ItemHolder<T>> : RecyclerView.Adapter<VH>() {
	private var onItemClick: ((ClickableListAdapter<*, *>, ItemHolder<*>, View, Int) -> Unit)? = null

	fun setOnItemClickListener(listener: (ClickableListAdapter<*, *>, ItemHolder<*>, View, Int) -> Unit) {
		onItemClick = listener
	}

	fun performItemClick(holder: ItemHolder<*>, view: View, position: Int) {
		// Before any listener is set, a click does nothing.
		onItemClick?.invoke(this, holder, view, position)
	}
}
