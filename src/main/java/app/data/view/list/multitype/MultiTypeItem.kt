package app.data.view.list.multitype

import app.common.ui.widget.holder.core.ItemViewHolder
import app.core.model.ItemModel

/**
 * An item of a [MultiTypeAdapter]; its item type is the layout of its row.
 */
interface MultiTypeItem : ItemModel {
	fun itemType(): Int

	/**
	 * attach runs before bind, while the adapter holds the item.
	 */
	fun attach(adapter: MultiTypeAdapter<*>)

	fun bind(holder: ItemViewHolder<*>)

	fun onClick(payload: Any?)
}
