/*
 * A horizontal row built in code: a 36 dp avatar, then two one-line texts (white nick, yellow
 * content), a 44 dp gift image and the combo count. bind keeps the ComboGiftVoInfo for callers to
 * read. It also writes the current time and LOADING into that object, so the info itself carries
 * the row's timing state.
 */
package combo

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.loadUrlAsyncCore
import app.image.loadUrlDefault
import com.mivafen.mobile.room.avroom.widget.gift.combo.ComboNumView
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.gift.ComboGiftVoInfo

/**
 * One row of the combo gift list: the sender's avatar, nick and gift line, the gift and the combo
 * count. Each bind restarts the row's stay: it is LOADING from that moment.
 */
class ComboGiftItemView(context: Context) : LinearLayout(context) {

    /**
     * Set only by bind, so it stays null until the first bind.
     */
    var comboGiftVoInfo: ComboGiftVoInfo? = null
        private set

    private val avatarView = ImageView(context)
    private val nickView = TextView(context)
    private val contentView = TextView(context)
    private val giftView = ImageView(context)
    private val numView = ComboNumView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val avatarSize = 36.dp2px()
        addView(avatarView, LayoutParams(avatarSize, avatarSize))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(6.dp2px(), 0, 6.dp2px(), 0)
        }
        nickView.setTextColor(Color.WHITE)
        nickView.textSize = 12f
        contentView.setTextColor(Color.parseColor("#FFF600"))
        contentView.textSize = 10f
        // One line with an end ellipsis keeps long nicks or content from growing the row's height.
        listOf(nickView, contentView).forEach {
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            texts.addView(it)
        }
        addView(texts, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val giftSize = 44.dp2px()
        addView(giftView, LayoutParams(giftSize, giftSize))
        addView(numView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(info: ComboGiftVoInfo) {
        comboGiftVoInfo = info
        // bind changes the passed info, so binding the same object again restarts its timing.
        info.startTime = System.currentTimeMillis()
        info.giftAnim = ComboGiftVoInfo.GiftAnim.LOADING
        avatarView.loadUrlAsyncCore(info.avatar, true)
        nickView.text = info.nick
        contentView.text = info.content
        giftView.loadUrlDefault(info.giftUrl)
        // Counts below 1, including 0, are shown as 1.
        numView.setNumber(info.comboCount.coerceAtLeast(1L))
    }
}
