/*
 * Works out each cell's offsets from its column and span size, so the outer edges and the gaps
 * between cells all measure space.
 */
package pl.evtario.burgerking.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing of [space] px around and between the cells of a grid.
 */
class GridSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: (position % spanCount)
        val spanSize = params?.spanSize ?: 1
        // With spanCount 3 and space 30, column 0 gets left 30 and right 10, column 1 gets 20 and
        // 20, and column 2 gets 10 and 30. Each gap therefore sums to 30, and every cell gives up
        // the same 40 px of width.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + spanSize) * space / spanCount
        if (position < spanCount) outRect.top = space
        outRect.bottom = space
    }
}
