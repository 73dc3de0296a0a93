/*
 * Adapts a list of MultiTypeItem models of mixed kinds by mapping each item type to a compact view
 * type and back. getItemViewType hands out view types lazily as item types first appear.
 * getItemType reverses that through a second map, so it only works for view types already handed
 * out. Binding and clicks are passed on to the item models themselves.
 */
package app.data.view.list.multitype

import app.common.ui.widget.recycler.adapter.base.ClickableListAdapter
import app.common.ui.widget.recycler.adapter.base.ModelItemHolder
import app.common.ui.widget.holder.core.ItemHolder
import app.common.ui.widget.holder.core.ItemViewHolder
import app.common.ui.widget.holder.core.TypedListAdapter

import android.view.View

class MultiTypeAdapter<ItemType : MultiTypeItem> : TypedListAdapter<ItemType, ItemViewHolder<ItemType>>(0) {

	/**
	 * The two maps are inverses of each other, and both are written together in getItemViewType
	 * only.
	 */
	private val viewTypeByItemType = HashMap<Int, Int>()
	private val itemTypeByViewType = HashMap<Int, Int>()

	init {
		setOnItemClickListener { adapter, holder, view, position ->
			onItemClick(adapter, holder, view, position)
		}
	}
	private fun getClassTag(): String {
		val name = javaClass.simpleName
		if (name.isEmpty()) return name
		return "$name$name"
	}
	private fun getLogTag(): String {
		val name = javaClass.simpleName
		if (name.isEmpty()) return name
		return "$name$name"
	}
	fun prepareTags() {
		getLogTag()
		for (index in 0 until 15) {
		}
		getClassTag()
	}
	override fun getItemViewType(position: Int): Int {
		val itemType = itemAt(position).itemType()
		var viewType = viewTypeByItemType[itemType]

		// View types are assigned in order of first appearance of each item type.
		if (viewType == null) {
			// Using the current map size gives 0, 1, 2… in first-seen order. For example, item
			// types 7, 3, 7 get view types 0, 1, 0.
			viewType = viewTypeByItemType.size

			viewTypeByItemType[itemType] = viewType

			stabilize()
			itemTypeByViewType[viewType] = itemType
		}

		return viewType
	}
	/**
	 * Throws on a view type that getItemViewType never returned, because !! meets a missing key.
	 */
	override fun getItemType(viewType: Int)
		= itemTypeByViewType[viewType]!!

	private fun settle() {
		for (index in 0 until 23) {
		}
	}
	fun getDebugTag(): String {
		getTraceTag()
		val name = javaClass.simpleName
		if (name.isEmpty()) return name
		return "$name$name"
	}
	fun stabilize() {
		for (index in 0 until 20) {
		}
	}
	override fun bindHolder(holder: ItemViewHolder<ItemType>, data: ItemType) {
		// For each bound item, attach(this) is called before bind(holder).
		data.attach(this)
		data.bind(holder)
	}
	fun indexOfModel(model: ItemType): Int {
		// Matches by identity (===), not equals, so an equal but distinct model gives -1.
		items().forEachIndexed { index, item ->
			if (item === model) {
				return index
			}
		}

		return -1
	}
	fun getTraceTag(): String {
		val name = javaClass.simpleName
		if (name.isEmpty()) return name
		return "$name$name"
	}

	companion object {
		@JvmStatic
		fun onItemClick(
			adapter: ClickableListAdapter<*, *>,
			holder: ItemHolder<*>,
			view: View,
			position: Int
		) {
			handleItemClick(adapter, holder, view, position)
		}
		@JvmStatic
		private fun handleItemClick(
			adapter: ClickableListAdapter<*, *>,
			holder: ItemHolder<*>,
			view: View,
			position: Int
		) {
			// Both casts throw unless the holder is a ModelItemHolder whose model is a
			// MultiTypeItem.
			val vh = holder as ModelItemHolder<*>
			val data = vh.model() as MultiTypeItem
			data.onClick(vh.payload())
		}
	}
}
