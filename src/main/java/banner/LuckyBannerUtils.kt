package banner

import com.mivafen.mobile.room.avroom.widget.lucky.BannerLevel
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyBannerLevel

/** Nine-patch backgrounds of the box-gift and lucky-gift chat messages, one per tier. */
object LuckyBannerUtils {

    private const val BASE = "https://res.media.example/banner/"

    @JvmStatic
    fun getLevelPic(level: BannerLevel): String? = BASE + "box_msg_bg_${level.ordinal + 1}.9.png"

    @JvmStatic
    fun getBannerUrl(level: LuckyBannerLevel): String = BASE + "lucky_msg_bg_${level.ordinal + 1}.9.png"
}
