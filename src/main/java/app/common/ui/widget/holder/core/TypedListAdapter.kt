package app.common.ui.widget.holder.core

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.ui.widget.recycler.adapter.base.ClickableListAdapter
import app.core.model.ItemModel

/**
 * A list adapter over items whose item type is the layout of their row; with a layout other than
 * 0, every row has that layout.
 */
abstract class TypedListAdapter<ItemType : ItemModel, VH : ItemViewHolder<ItemType>>(private val layout: Int) :
	ClickableListAdapter<ItemType, VH>() {
	/**
	 * setItems copies into this list, so later changes to the caller's list do not reach the
	 * adapter.
	 */
	private val items = ArrayList<ItemType>()

	/**
	 * This is the backing list itself, not a copy, so it changes with every setItems.
	 */
	fun items(): List<ItemType> = items

	fun itemAt(position: Int) = items[position]

	fun setItems(list: List<ItemType>) {
		items.clear()
		items.addAll(list)
		notifyDataSetChanged()
	}

	/** The item type, that is the row layout, of a view type. */
	open fun getItemType(viewType: Int) = layout

	abstract fun bindHolder(holder: VH, data: ItemType)

	override fun getItemCount() = items.size

	@Suppress("UNCHECKED_CAST")
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
		// Passing false for attachToRoot leaves adding the row to the RecyclerView; the parent
		// only supplies the layout params.
		val view = LayoutInflater.from(parent.context).inflate(getItemType(viewType), parent, false)
		return ItemViewHolder<ItemType>(view, this) as VH
	}

	override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, mutableListOf())

	/**
	 * Only the last payload reaches the holder. An empty list, as from the two-argument bind,
	 * gives a null payload.
	 */
	override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
		holder.bind(items[position], payloads.lastOrNull())
		// The holder is bound before bindHolder runs, so bindHolder can already read model() and
		// payload().
		bindHolder(holder, items[position])
	}
}
