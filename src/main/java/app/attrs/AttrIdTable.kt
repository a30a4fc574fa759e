package app.attrs

import com.mivafen.mobile.R

/**
 * Styleable groups of the app's custom views, passed to obtainStyledAttributes. Each array lists
 * attribute ids in the index order its view reads them; the names sort the same way, so the ids
 * are ascending as obtainStyledAttributes requires.
 */
object AttrIdTable {
    /** PkContributeView: 0 reverse order, 1 side (0 = horizontal). */
    @JvmField
    val PkContributeView = intArrayOf(R.attr.pk_contribute_reverse, R.attr.pk_contribute_side)

    /** PkDetailInfoView: 0 mic position. */
    @JvmField
    val PK_DETAIL_INFO_VIEW = intArrayOf(R.attr.pk_mic_position)

    /** ComboGiftView: 0 cache timeout in ms, 1 max count. */
    @JvmField
    val ComboGiftView = intArrayOf(R.attr.combo_cache_timeout, R.attr.combo_max_count)

    /** FaceuCheckBox: 0 checked icon, 1 icon, 2 text. */
    @JvmField
    val FaceuCheckBox = intArrayOf(R.attr.faceu_checked_icon, R.attr.faceu_icon, R.attr.faceu_text)

    /** BoomCustomProgressBar: 0 thumb, 1 thumb size. */
    @JvmField
    val BoomCustomProgressBar = intArrayOf(R.attr.boom_thumb, R.attr.boom_thumb_size)

    /** PrettyNumView: 0 id text colour, 1 id text size. */
    @JvmField
    val prettyNumView = intArrayOf(R.attr.pretty_id_text_color, R.attr.pretty_id_text_size)

    /** LoginButton: 0 icon, 1 solid background, 2 text. */
    @JvmField
    val LoginButton = intArrayOf(R.attr.login_button_icon, R.attr.login_button_solid, R.attr.login_button_text)
}
