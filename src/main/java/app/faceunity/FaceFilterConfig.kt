/*
 * Builds the beauty filter list from three parallel arrays, where the same index in types, keys
 * and names describes one FaceFilter. The list is cached on the first call, and later calls return
 * that same list object.
 */
package app.faceunity

import app.beauty.FaceBeautyType
import com.androidx.faceunity.entity.FaceFilter

import java.io.File

object FaceFilterConfig {

    private val graphicsBundlePath = "graphics${File.separator}face_beautification.bundle"
    private val modelBundlePath = "model${File.separator}ai_face_processor.bundle"

    private val filterTypes = intArrayOf(
        FaceBeautyType.ORIGIN, FaceBeautyType.ZIRAN, FaceBeautyType.DANYA,
        FaceBeautyType.FENNEN, FaceBeautyType.QINGXIN, FaceBeautyType.BAILIANG1,
        FaceBeautyType.NUANSEDIAO1,
        FaceBeautyType.XIAOQINGXIN1, FaceBeautyType.SLOWLIVED,
        FaceBeautyType.BAILIANG5,
        FaceBeautyType.LENGSEDIAO2
    )

    /**
     * The build iterates over this array, so filterKeys and filterTypes need at least as many
     * entries or it throws.
     */
    private val filterNames = arrayOf(
        "Filter1", "Filter2", "Filter3",
        "Filter4", "Filter5", "Filter6",
        "Filter7",
        "Filter8", "Filter9",
        "Filter10",
        "Filter11"
    )

    private val filterKeys = arrayOf(
        "origin", "ziran", "danya",
        "fennen", "qingxin", "bailiang1",
        "nuansediao1",
        "xiaoqingxin1", "slowlived",
        "bailiang5",
        "lengsediao2"
    )

    private val filterCache = ArrayList<FaceFilter>(filterTypes.size)

    @JvmStatic
    fun getFilters(): List<FaceFilter> {
        // A non-empty cache means an earlier call already built all eleven entries.
        if (filterCache.isNotEmpty()) {
            return filterCache
        }
        // keep order same with name
        filterNames.forEachIndexed { index, filterName ->
            val faceFilter = FaceFilter(filterKeys[index], filterTypes[index], filterName)
            filterCache.add(faceFilter)
        }
        return filterCache
    }


}
