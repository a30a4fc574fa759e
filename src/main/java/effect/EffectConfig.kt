package effect

import com.mivafen.mobile.room.avroom.widget.gift.effct.PlayType

/** How a gift or entrance effect plays: as VAP or SVGA, and whether it shows pictures and texts. */
interface EffectConfig {
    fun isVap(): Boolean

    fun supportsImage(): Boolean

    fun supportsText(): Boolean
}

/**
 * type is a three-digit effect code: hundreds 2 = VAP (1 = SVGA), tens 1 = with texts, units 1 =
 * with pictures; 211 and 111 are the full VAP and SVGA effects. A VAP playType also makes it VAP.
 * Pictures and texts need items to put in.
 */
fun buildEffectConfig(type: Int, picList: List<String>?, textList: List<String>?, playType: PlayType): EffectConfig {
    val vap = playType == PlayType.VAP || type / 100 == 2
    val image = (type % 10) == 1 && !picList.isNullOrEmpty()
    val text = (type / 10 % 10) == 1
    return object : EffectConfig {
        override fun isVap() = vap

        override fun supportsImage() = image

        override fun supportsText() = text
    }
}
