// Stand-in for SpannedGridLayoutManager 3.x (not served): how many cells an item spans across and along.
package com.arasthel.spannedgridlayoutmanager

data class SpanSize(val width: Int, val height: Int)
