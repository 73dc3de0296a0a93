package app.common.ui.widget.recycler.adapter.base

import android.view.View
import app.common.ui.widget.holder.core.ItemHolder
import app.core.model.ItemModel
import view.listener.ClickHandler

/**
 * A holder that presents one model: the model bound last, with the payload of that binding, and
 * a click listener on the row for it.
 */
open class ModelItemHolder<T : ItemModel>(view: View, adapter: ClickableListAdapter<*, *>) :
	ItemHolder<T>(view, adapter) {
	private var model: T? = null
	private var payload: Any? = null

	/**
	 * This throws until bind has run once.
	 */
	fun model(): T = model!!

	fun payload() = payload

	fun bind(model: T, payload: Any?) {
		this.model = model
		this.payload = payload
		// Each bind sets a new handler, so a recycled row's click goes to the model bound last.
		itemView.setOnClickListener(ClickHandler(this, model))
	}
}
