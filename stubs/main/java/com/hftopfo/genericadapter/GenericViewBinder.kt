// Stand-in for the generic RecyclerView adapter library's view binder
// (com.hftopfo.genericadapter.GenericViewBinder): one row kind, the layout it inflates, the item
// class it takes, and how a row is bound, either with the ViewHolder as receiver ({ item -> }),
// with the holder passed ({ holder, item -> }), or with the change payloads ({ item, payloads -> }).
package com.hftopfo.genericadapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

open class GenericViewBinder<T : Any>(
    @LayoutRes val layout: Int,
    val clazz: KClass<T>,
    val bind: (RecyclerView.ViewHolder.(item: T) -> Unit)? = null,
    val onBind: RecyclerView.ViewHolder.(item: T, payloads: List<Any>?) -> Unit
) {
    /** A binder written as { holder, item -> }. */
    fun interface HolderBinder<T> {
        fun bind(holder: RecyclerView.ViewHolder, item: T)
    }

    /** Binds every row in full, whatever the payloads. */
    constructor(@LayoutRes layout: Int, clazz: KClass<T>, bind: RecyclerView.ViewHolder.(item: T) -> Unit) :
        this(layout, clazz, bind, { item, _ -> bind(item) })

    constructor(@LayoutRes layout: Int, clazz: KClass<T>, bind: HolderBinder<T>) :
        this(layout, clazz, { item -> bind.bind(this, item) })

    /** Whether this binder takes the item. */
    fun accepts(item: Any): Boolean = clazz.javaObjectType.isInstance(item)

    /** Binds the row; a full bind has no payloads. */
    fun bindRow(holder: RecyclerView.ViewHolder, item: T, payloads: List<Any>) {
        holder.onBind(item, payloads)
    }
}
