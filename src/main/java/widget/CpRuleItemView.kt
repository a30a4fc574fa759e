/*
 * Builds a four-column row in code: three centred text cells and an image cell, each given weight
 * 1 so each takes a quarter of the width. Setting type or info re-runs bind, which writes the
 * header labels for type 1 and the rule's values otherwise, so the two can be set in either order.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.cp.bean.CpRuleInfo
import com.pelridor.xchat_core.ext.dp2px

/**
 * One row of the CP level table: type 1 is the header, type 2 a level (its number, the intimacy
 * it needs, the level kept after a lapse, and its reward picture).
 */
class CpRuleItemView(context: Context) : LinearLayout(context) {

    private val levelText = cell()
    private val intimacyText = cell()
    private val keepText = cell()
    private val rewardImage = ImageView(context)

    /**
     * Any value other than 1 is shown as a level row.
     */
    var type: Int = 2
        set(value) {
            field = value
            bind()
        }

    var info: CpRuleInfo? = null
        set(value) {
            field = value
            bind()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = 8.dp2px()
        setPadding(0, padding, 0, padding)
        addView(levelText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(intimacyText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(keepText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rewardImage, LayoutParams(0, 32.dp2px(), 1f))
        // A new row is bound at once, so it shows empty level cells until info arrives.
        bind()
    }

    private fun cell() = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 12f
    }

    private fun bind() {
        if (type == 1) {
            levelText.setText(R.string.cp_rule_level)
            intimacyText.setText(R.string.cp_rule_intimacy)
            keepText.setText(R.string.cp_rule_keep_level)
            rewardImage.setImageDrawable(null)
            return
        }
        val rule = info
        // With no info every cell is empty; a rule with needMin 100 and needMax 500 shows
        // "100-500".
        levelText.text = rule?.let { "Lv.${it.level}" }.orEmpty()
        intimacyText.text = rule?.let { "${it.needMin}-${it.needMax}" }.orEmpty()
        keepText.text = rule?.let { "Lv.${it.keepLevel}" }.orEmpty()
        // Only the first reward url is used; null goes to the loader when info or its list is
        // missing or empty.
        rewardImage.loadUrlDefault(rule?.pngUrl?.firstOrNull())
    }
}
