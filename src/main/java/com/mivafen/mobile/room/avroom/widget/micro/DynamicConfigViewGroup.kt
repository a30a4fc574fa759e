/*
 * Lays out child views at percentage positions parsed from JSON of the form
 * {"items":[{id,x,y,layout}]}. loadConfig parses the items into itemConfigs and calls renderItems,
 * which subclasses override to create real children; each child must carry its ItemConfig as its
 * tag. onMeasure gives each child a fixed size from its size type and sets the height to reach the
 * lowest child's bottom. onLayout centres each child on its x and y, both read as percentages of
 * the width, and mirrors x under RTL.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.dp2px
import org.json.JSONArray
import org.json.JSONObject

/**
 *   Display dynamic config parsing.
 */
open class DynamicConfigViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    data class ItemConfig(
        val id: Int,
        val xPercent: Double,
        val yPercent: Double,
        val layout: String,

        )

    enum class SizeType {
        SMALL,
        NORMAL,
        LARGE;

        /**
         * Pixel sizes are converted once, when the enum is initialised: small 60x105 dp, normal
         * 80x115 dp, large 105x135 dp (width x height).
         */
        private val dp80 = 80.dp2px()
        private val dp115 = 115.dp2px()
        private val dp105 = 105.dp2px()
        private val dp60 = 60.dp2px()
        private val dp135 = 135.dp2px()


        fun getSizeHeight(): Int {
            return when (this) {
                SMALL -> dp105
                NORMAL -> dp115
                LARGE -> dp135
            }
        }

        fun getSizeWidth(): Int {
            return when (this) {
                SMALL -> dp60
                NORMAL -> dp80
                LARGE -> dp105
            }
        }

        /**
         * These strings match the ones parseSizeType accepts, so subclasses can compare
         * config.layout against them.
         */
        val title: String
            get() {
                return when (this) {
                    SMALL -> "small"
                    NORMAL -> "normal"
                    LARGE -> "large"
                }
            }
    }

    // While set, new configs are ignored.
    protected var blockUp = false

    protected var itemConfigs: List<ItemConfig> = emptyList()

    /**
     * Unknown layout names fall back to NORMAL.
     */
    private fun parseSizeType(s: String): SizeType {
        return when (s) {
            "small" -> SizeType.SMALL
            "normal" -> SizeType.NORMAL
            "large" -> SizeType.LARGE
            else -> SizeType.NORMAL
        }
    }


    private fun parseItemConfigs(jsonArray: JSONArray): List<ItemConfig> {
        val configs = mutableListOf<ItemConfig>()
        for (i in 0 until jsonArray.length()) {
            val itemObj = jsonArray.getJSONObject(i)
            // A missing key, or a value that cannot be coerced, throws a JSONException, which
            // loadConfig catches, leaving itemConfigs unchanged.
            val id = itemObj.getInt("id")
            val x = itemObj.getDouble("x")
            val y = itemObj.getDouble("y")
            val layout = itemObj.getString("layout")
            configs.add(ItemConfig(id, x, y, layout))
        }
        return configs
    }

    open fun renderItems() {

        // Clear the existing child view first and then load it dynamically.
        removeAllViews()
        itemConfigs.forEach { config ->
            val v = View(context).apply {
                tag = config
            }
            addView(v)
        }
        requestLayout()
    }

    protected var jsonStringCache:String? = null
    fun loadConfig(jsonString: String) {
        // Returns before caching, so a blocked JSON string is neither stored nor rendered.
        if (blockUp){
            return
        }
        // Cached before parsing, so it holds the string even when parsing fails.
        jsonStringCache = jsonString
        try {
            val rootObj = JSONObject(jsonString)
            val jsonArray = rootObj.getJSONArray("items")
            itemConfigs = parseItemConfigs(jsonArray)
            renderItems()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val parentWidth = right - left

        LogUtil.d("DynamicConfigViewGroup", "onLayout: parentWidth = $parentWidth")
        LogUtil.d("DynamicConfigViewGroup", "1dp:${1.dp2px()}")

        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The cast throws if any child lacks an ItemConfig tag, so renderItems must tag every
            // child.
            val config = child.tag as ItemConfig
            // Taking into account RTL layouts
            val x = if (isRtl) {
                // Mirroring example: an x of 25 becomes 75, so in a 1000 px wide view the centre
                // moves from 250 to 750.
                100.0 - config.xPercent
            } else {
                config.xPercent
            }

            val centerX = (parentWidth * x / 100).toInt()

            // y is scaled by the width, not the height, so positions keep their proportions
            // whatever height onMeasure produced.
            val centerY = (parentWidth * config.yPercent / 100).toInt()


            // With a centre of (250, 300) and a 200x300 px child, the child spans left 150, top
            // 150, right 350, bottom 450.
            val childLeft = centerX - child.measuredWidth / 2

            val childTop = centerY - child.measuredHeight / 2

            val childRight = childLeft + child.measuredWidth
            val childBottom = childTop + child.measuredHeight

            child.layout(childLeft, childTop, childRight, childBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)

        var maxHeight = 0

        // maxHeight 计算应该和左右无关
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val config = child.tag  as? ItemConfig ?: return
            val sizeType = parseSizeType(config.layout)
            // EXACTLY specs fix each child to its size type's dimensions regardless of the parent
            // spec.
            val childWidthSpec = MeasureSpec.makeMeasureSpec(sizeType.getSizeWidth(), MeasureSpec.EXACTLY)
            val childHeightSpec = MeasureSpec.makeMeasureSpec(sizeType.getSizeHeight(), MeasureSpec.EXACTLY)
            // 测量子 View
            child.measure(childWidthSpec, childHeightSpec)

            // Example: a width of 1000, a y of 30 and a 300 px tall child give 300 + 150 = 450,
            // which matches the child's bottom edge in onLayout.
            val baseY = (parentWidth * config.yPercent / 100).toInt()
            var childHeight = baseY
            childHeight += child.measuredHeight / 2
            // 找到最底部
            maxHeight = maxHeight.coerceAtLeast(childHeight)
        }


        // With no children the height is 0; the width is taken from the spec size whatever its
        // mode.
        setMeasuredDimension(parentWidth, maxHeight)
    }
}
