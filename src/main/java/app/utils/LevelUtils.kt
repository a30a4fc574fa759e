package app.utils

object LevelUtils {
    /** The level (0-based) shown at a list position, wrapped into the count of levels. */
    @JvmStatic
    fun levelIndex(index: Int, count: Int): Int = if (count <= 0) 0 else Math.floorMod(index, count)
}
