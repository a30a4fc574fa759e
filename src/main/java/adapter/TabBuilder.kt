/*
 * Stores the style settings in plain fields and applies them only when the navigator calls
 * getTitleView and getIndicator. Setters therefore affect views built after they run, and views
 * already built keep their old look. Colours are kept as resource ids and are resolved against the
 * context the navigator passes in.
 */
package adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab titles for a CommonNavigator: one title per tab, its colour moving from normalColor to
 * selectedColor as it is reached, with a line under the selected tab. A tap reports its index.
 */
class TabBuilder(private val context: Context, private val tabs: List<TabInfo>) : CommonNavigatorAdapter() {

    private var normalColorRes = android.R.color.darker_gray
    private var selectedColorRes = android.R.color.white
    /**
     * 0 means no size was set, so the title view keeps its own text size. Any positive value is
     * taken as pixels.
     */
    private var textSizePx = 0
    /**
     * 0 leaves the indicator in its default mode. A positive value fixes the line width, e.g. 40
     * draws a 40 px line whatever the title width.
     */
    private var indicatorWidthPx = 0
    private var textBold = false
    /**
     * Null until setOnTabClickListener is called, so taps before then do nothing.
     */
    private var onTabClick: ((Int) -> Unit)? = null

    fun setOnTabClickListener(listener: (Int) -> Unit) {
        onTabClick = listener
    }

    fun setNormalColor(colorRes: Int) {
        normalColorRes = colorRes
    }

    fun setSelectedColor(colorRes: Int) {
        selectedColorRes = colorRes
    }

    fun setTextSize(px: Int) {
        textSizePx = px
    }

    fun setIndicatorWidth(px: Int) {
        indicatorWidthPx = px
    }

    fun setTextBold(bold: Boolean) {
        textBold = bold
    }

    override fun getCount() = tabs.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        ColorTransitionPagerTitleView(context).apply {
            text = tabs[index].name
            setNormalColor(ContextCompat.getColor(context, normalColorRes))
            setSelectedColor(ContextCompat.getColor(context, selectedColorRes))
            // Pixel units are given explicitly, so 36 means 36 px, not 36 sp.
            if (textSizePx > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
            if (textBold) typeface = Typeface.DEFAULT_BOLD
            // Each view captures its own index, so the title built for index 2 reports 2.
            setOnClickListener { onTabClick?.invoke(index) }
        }

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        if (indicatorWidthPx > 0) {
            // Without MODE_EXACTLY the line width set next would not decide the drawn width.
            setMode(LinePagerIndicator.MODE_EXACTLY)
            setLineWidth(indicatorWidthPx.toFloat())
        }
        // One colour only, the same resource as the selected title colour.
        setColors(ContextCompat.getColor(context, selectedColorRes))
    }
}
