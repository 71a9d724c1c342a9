// Stand-in for the generic RecyclerView adapter library's adapter
// (com.hftopto.genericadapter.GenericTypedAdapter): rows of several kinds, each item bound by the
// first binder whose item class takes it; data replaced at once (setData / data) or with DiffUtil
// animations (setDataWithAnimations, by equality or by the caller's DiffUtil.Callback).
package com.hftopto.genericadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hftopfo.genericadapter.GenericViewBinder

open class GenericTypedAdapter<T : Any>(
    vararg binders: GenericViewBinder<out T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val binders: List<GenericViewBinder<out T>> = binders.toList()

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var shown: List<T> = emptyList()

    /** The items shown; setting it redraws every row. */
    @set:JvmName("assignData")
    var data: List<T>
        get() = shown
        set(value) {
            shown = value.toList()
            notifyDataSetChanged()
        }

    fun setData(items: List<T>) {
        data = items
    }

    /**
     * Replaces the items and animates the difference. The callback (if given) compares the old
     * items, still in [data] while it runs, with the new ones; without one, items are compared by
     * equality.
     */
    @JvmOverloads
    fun setDataWithAnimations(
        items: List<T>,
        detectMoves: Boolean = true,
        callback: DiffUtil.Callback? = null
    ) {
        val old = data
        val new = items.toList()
        val diff = DiffUtil.calculateDiff(callback ?: object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == new[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == new[newItemPosition]
        }, detectMoves)
        shown = new
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        val index = binders.indexOfFirst { it.accepts(item) }
        check(index >= 0) { "no binder for ${item::class.java.name} at $position" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(binders[viewType].layout, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (binders[holder.itemViewType] as GenericViewBinder<T>).bindRow(holder, data[position], payloads)
    }
}
