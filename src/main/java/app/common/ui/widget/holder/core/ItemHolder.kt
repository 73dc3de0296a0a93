package app.common.ui.widget.holder.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.widget.recycler.adapter.base.ClickableListAdapter
import app.core.model.ItemModel
import view.listener.ItemPresenter

/**
 * A row of a [ClickableListAdapter]: a click on it goes to the adapter's item-click listener.
 */
open class ItemHolder<T>(view: View, private val adapter: ClickableListAdapter<*, *>) :
	RecyclerView.ViewHolder(view), ItemPresenter {

	override fun presentClick(model: ItemModel, view: View) {
		// adapterPosition is read at click time, so the listener gets the row's current position,
		// or NO_POSITION for a row being removed.
		adapter.performItemClick(this, view, adapterPosition)
	}
}
