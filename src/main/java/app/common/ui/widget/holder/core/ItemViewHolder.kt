package app.common.ui.widget.holder.core

import app.common.ui.widget.recycler.adapter.base.ModelItemHolder

/** The holder that [TypedListAdapter] makes for each row. */
typealias ItemViewHolder<ItemType> = ModelItemHolder<ItemType>
