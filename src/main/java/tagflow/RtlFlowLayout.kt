/*
 * A ViewGroup that flows visible children into rows, wrapping when the next child plus its start
 * and end margins would exceed the width inside the padding, and aligns each row according to
 * gravity. onMeasure adds up row heights and takes the widest row to size itself when the parent
 * does not fix a size. onLayout splits the children into rows again, records them in lines,
 * lineHeights and lineWidths, and then places the rows from top to bottom. Children must carry
 * MarginLayoutParams, which the generateLayoutParams overrides supply for the casts in both
 * passes.
 */
package tagflow

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import com.mivafen.mobile.R

@SuppressLint("CustomViewStyleable")
open class RtlFlowLayout(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    ViewGroup(context, attrs, defStyleAttr) {
    private val tag: String = "RtlFlowLayout"
    private val lines: MutableList<MutableList<View>> = ArrayList()
    private val lineHeights: MutableList<Int> = ArrayList()
    private val lineWidths: MutableList<Int> = ArrayList()
    private var currentLine: MutableList<View> = ArrayList()
    /**
     * Read in onLayout: -1 puts rows at the start padding, 0 centers them and 1 aligns them to the
     * end; -1 is also the default.
     */
    private var gravity: Int

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val tArray = context?.obtainStyledAttributes(attrs, R.styleable.RtlFlowLayout)
        // With a null context, tArray is null and gravity falls back to -1.
        gravity = tArray?.getInt(R.styleable.RtlFlowLayout_gravity, -1) ?: -1
        tArray?.recycle()
    }

    /**
     * 负责设置子控件的测量模式和大小 根据所有子控件设置自己的宽和高
     */

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获得此ViewGroup上级容器为其推荐的宽和高，以及模式
        var sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // 计算自定义的ViewGroup中所有子控件的大小
        var lineWidth = 0 // 当前行的宽度
        var lineHeight = 0 // 当前行的高度
        // 控件总高度
        var totalHeight = 0
        // 控件总宽度
        var totalWidth = 0
        // 子控件数量
        val childCount = childCount
        for (i in 0 until childCount) {
            // 获取指定的子View
            val child = getChildAt(i)
            // 子view隐藏状态时不进行计算
            if (child.visibility == GONE) {
                // The last child being GONE still has to close the open row, or the final row's
                // height and width would be left out of the totals.
                if (i == childCount - 1) {
                    totalHeight += lineHeight
                    totalWidth = max(lineWidth, totalWidth)
                }
                continue
            }
            // 测量子View的大小
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams
            // 子View占据的宽度
            val childWidth = (child.measuredWidth + lp.marginStart + lp.marginEnd)
            // 子View占据的高度
            val childHeight = (child.measuredHeight + lp.topMargin + lp.bottomMargin)
            // 考虑换行情况
            if (lineWidth + childWidth > (sizeWidth - paddingStart - paddingEnd)) {
                totalWidth = max(lineWidth, totalWidth)
                totalHeight += lineHeight
                // 重置行宽高
                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                // 叠加行宽
                lineWidth += childWidth
                // 获得最大的行高
                lineHeight = max(lineHeight, childHeight)
            }
            // 最后一个子控件的情况
            if (i == childCount - 1) {
                totalHeight += lineHeight
                totalWidth = max(lineWidth, totalWidth)
            }
        }
        // wrap_content
        if (modeWidth != MeasureSpec.EXACTLY) {
            // For AT_MOST and UNSPECIFIED, the width is the widest row plus horizontal padding;
            // under EXACTLY the given size is kept.
            sizeWidth = totalWidth + paddingStart + paddingEnd
        }
        // wrap_content
        if (modeHeight != MeasureSpec.EXACTLY) {
            totalHeight += paddingTop + paddingBottom
        }
        // Height follows the same rule: the exact size when EXACTLY, otherwise the summed row
        // heights plus vertical padding.
        setMeasuredDimension(sizeWidth, if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else totalHeight)
    }

    /**
     * 存储所有childview的MarginLayoutParams属性
     *
     * @param p [ViewGroup.LayoutParams]
     * @return [MarginLayoutParams]
     */

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Does not request a new layout; the value is only read during the next onLayout.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /**
     * 默认的MarginLayoutParams
     *
     * @return [ViewGroup.LayoutParams]
     */

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * 当前ViewGroup的MarginLayoutParams
     *
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 清空所有的记录
        lines.clear()
        lineHeights.clear()
        lineWidths.clear()
        currentLine.clear()
        // 计算子view所占区域大小，并进行分行
        val width = this.width
        val childCount = childCount
        var lineWidth = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // 子view隐藏状态时不进行计算
            if (child.visibility == GONE) {
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Same wrap test as onMeasure. If the first visible child is wider than the inner
            // width, an empty row with width and height 0 is recorded before it, which adds
            // nothing to top.
            if ((childWidth + lineWidth + lp.marginStart + lp.marginEnd) > (width - paddingStart - paddingEnd)) {
                lineHeights.add(lineHeight)
                lines.add(currentLine)
                lineWidths.add(lineWidth)
                // 重新赋值
                lineHeight = lp.topMargin + childHeight + lp.bottomMargin
                lineWidth = 0
                currentLine = java.util.ArrayList()
            }
            lineWidth += childWidth + lp.marginStart + lp.marginEnd
            lineHeight = max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            currentLine.add(child)
        }
        // 加上最后一行
        lineHeights.add(lineHeight)
        lines.add(currentLine)
        lineWidths.add(lineWidth)

        var left = paddingStart
        var top = paddingTop
        val lineCount = lines.size
        // 循环每个行数
        for (i in 0 until lineCount) {
            // 当前行的view集合
            currentLine = lines[i]
            val lineHeight = lineHeights[i]
            lineWidth = lineWidths[i]
            // lineWidth includes child margins but not padding, so each offset below adds padding
            // separately.
            when (gravity) {
                -1->{
                    left = paddingStart
                }
                // center
                0->{
                    // lineWidth includes margins but not padding. With width 400, lineWidth 200
                    // and paddings of 10, left is 90 + 10 = 100.
                    left = ((width - paddingStart - paddingEnd - lineWidth) / 2) + (paddingStart)
                }
                // end
                1->{
                    // With width 400, lineWidth 200 and paddingEnd 10, left is 200 - 10 = 190.
                    left = (width-lineWidth) - (paddingEnd)
                }
            }
            // 遍历当前行的view集合
            for (j in currentLine.indices) {
                val child = currentLine[j]
                if (child.visibility == GONE) {
                    continue
                }
                val lp = child.layoutParams as MarginLayoutParams
                // 计算子View的四个位置
                val lc = (left + lp.marginStart )
                val tc = (top + lp.topMargin )
                val rc = (lc + child.measuredWidth )
                val bc = (tc + child.measuredHeight )
                child.layout(lc, tc, rc, bc)
                // Moving on by the child's width plus both horizontal margins matches how
                // lineWidth was summed, so a centered row fills exactly its computed width.
                left += (child.measuredWidth + lp.marginStart + lp.marginEnd)
            }
            // Row heights include vertical margins, so the next row starts below the tallest
            // child's bottom margin.
            top += lineHeight
        }
    }
}
