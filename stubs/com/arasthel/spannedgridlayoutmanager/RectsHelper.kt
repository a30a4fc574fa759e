// Stand-in for SpannedGridLayoutManager 3.x (not served): places items of a spanned grid, each in the first free cells that fit it.
package com.arasthel.spannedgridlayoutmanager

import android.graphics.Rect
import android.util.Size

class RectsHelper(private val orientation: SpannedGridLayoutManager.Orientation, private val spans: Int) {

    /** The frame of each item, in pixels from the grid's start. */
    val rects = mutableMapOf<Int, Rect>()

    /** Width and height of the whole grid in pixels. */
    var contentSize = Size(0, 0)
        private set

    fun place(itemCount: Int, cellSize: Int, lookup: (Int) -> SpanSize) {
        rects.clear()
        val taken = mutableListOf<BooleanArray>()
        for (position in 0 until itemCount) {
            val size = lookup(position)
            val across = size.width.coerceIn(1, spans)
            val along = maxOf(1, size.height)
            var line = 0
            var cell = -1
            while (cell < 0) {
                cell = (0..spans - across).firstOrNull { c -> fits(taken, line, c, across, along) } ?: -1
                if (cell < 0) line++
            }
            for (l in line until line + along) {
                while (taken.size <= l) taken.add(BooleanArray(spans))
                for (c in cell until cell + across) taken[l][c] = true
            }
            rects[position] = if (orientation == SpannedGridLayoutManager.Orientation.VERTICAL) {
                Rect(cell * cellSize, line * cellSize, (cell + across) * cellSize, (line + along) * cellSize)
            } else {
                Rect(line * cellSize, cell * cellSize, (line + along) * cellSize, (cell + across) * cellSize)
            }
        }
        contentSize = if (orientation == SpannedGridLayoutManager.Orientation.VERTICAL) {
            Size(spans * cellSize, taken.size * cellSize)
        } else {
            Size(taken.size * cellSize, spans * cellSize)
        }
    }

    private fun fits(taken: List<BooleanArray>, line: Int, cell: Int, across: Int, along: Int): Boolean {
        for (l in line until line + along) {
            val row = taken.getOrNull(l) ?: continue
            for (c in cell until cell + across) if (row[c]) return false
        }
        return true
    }
}
