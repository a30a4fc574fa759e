/*
 * Maps a VIP level to the visuals that mark it: a local badge resource, a text color, a ring
 * color, and large and small badge image URLs. Every lookup is a stateless function on the
 * companion object, so callers need no instance. Levels outside the mapped range are handled
 * differently by each function, as noted on each one.
 */
package app.vip

import com.mivafen.mobile.R

class VipBadges {
    companion object VipBadgeProvider {

        /**
         * Returns null for any level outside 1 to 7, such as 0 or 8, so callers must handle a
         * missing badge.
         */
        fun resolveBadgeResourceId(level: Int): Int? {
            return when (level) {
                1 -> R.mipmap.chat_msg_vip_lable_1
                2 -> R.mipmap.chat_msg_vip_lable_2
                3 -> R.mipmap.chat_msg_vip_lable_3
                4 -> R.mipmap.chat_msg_vip_lable_4
                5 -> R.mipmap.chat_msg_vip_lable_5
                6 -> R.mipmap.chat_msg_vip_lable_6
                7 -> R.mipmap.chat_msg_vip_lable_7
                else -> null
            }
        }

        /**
         * Ignores its argument and returns -1 for any input, null included.
         */
        fun invalidLevelValue(level: Int?): Int {
            return -1
        }

        /**
         * Only two results: level 2 and above get the first color, while 1, 0 and negative levels
         * get the second.
         */
        fun resolveTextColor(level: Int): Int {
            return if (level >= 2) {
                0xFFFE88F1.toInt() //FE88F1
            } else {
                0xFFFFFFFF.toInt() //FFFFFF
            }
        }

        /**
         * Accepts a nullable level; null and any level outside 1 to 7 fall to the last branch.
         */
        fun resolveRingColor(level: Int?): Int {
            return when (level) {
                1 -> 0xFF8E9BBC.toInt() //#8E9BBC
                2 -> 0xFFC06D02.toInt() //#C06D02
                3 -> 0xFF00FFA6.toInt() //#00FFA6
                4 -> 0xFF1F8DFF.toInt() //#1F8DFF
                5 -> 0xFFFF0060.toInt() //#FF0060
                6 -> 0xFFEA00FF.toInt() //#EA00FF
                7 -> 0xFFFFE600.toInt() //#FFE600
                else -> 0xFFFFFFFF.toInt() //#FFFFFF
            }
        }

        /**
         * Same mapping as resolveBadgeResourceId, with null outside 1 to 7.
         */
        fun resolveBadgeResource(level: Int): Int? {
            return when (level) {
                1 -> R.mipmap.chat_msg_vip_lable_1
                2 -> R.mipmap.chat_msg_vip_lable_2
                3 -> R.mipmap.chat_msg_vip_lable_3
                4 -> R.mipmap.chat_msg_vip_lable_4
                5 -> R.mipmap.chat_msg_vip_lable_5
                6 -> R.mipmap.chat_msg_vip_lable_6
                7 -> R.mipmap.chat_msg_vip_lable_7
                else -> null
            }
        }

        /**
         * Never returns null; any level outside 1 to 7 gets the same URL as level 1.
         */
        fun resolveLargeBadgeUrl(level: Int): String {
            return when (level) {
                1 -> "https://res.media.example/Fu996jrndEPc3Y5O0YNnKNmOSW9a?imageslim"
                2 -> "https://res.media.example/FlCnww349bESBLM9o8k_JPzIVeVQ?imageslim"
                3 -> "https://res.media.example/FnsPsHBqDXoQe3Jya4ItFCnwrgJ7?imageslim"
                4 -> "https://res.media.example/Fo0CbVOWwJ2aD_LK2wJgXkbRHqaV?imageslim"
                5 -> "https://res.media.example/FihVa2kZps-dkvAJ1hWmei03M8yu?imageslim"
                6 -> "https://res.media.example/Fk4VaybK-2cYXPu_9eTZKE4jlX-O?imageslim"
                7 -> "https://res.media.example/Fox5gR0xTRlctOj90I_VNWXoylgN?imageslim"

                else -> "https://res.media.example/Fu996jrndEPc3Y5O0YNnKNmOSW9a?imageslim"
            }
        }

        /**
         * Levels 1 to 6 have their own URL; every other level, 7 included, gets the fallback one.
         */
        fun resolveSmallBadgeUrl(level: Int): String {
            return when (level) {
                1 -> "https://res.media.example/FsBQ4rWND-JYC8p4byyoG0Ro5Skv?imageslim"
                2 -> "https://res.media.example/Fox186uV49ZAT45Dz47G9gFaN6K4?imageslim"
                3 -> "https://res.media.example/Fp5e1fQBjs2ig3iy9UR-PagTREDR?imageslim"
                4 -> "https://res.media.example/FiLXknJn2epGkwkKiNRtB-mzPV4q?imageslim"
                5 -> "https://res.media.example/FnZ_3k1EQjwOpRanOMEBJIcj_cOI?imageslim"
                6 -> "https://res.media.example/FqcdYsoYMvZe_OKicYfzuQRmxpNR?imageslim"

                else -> "https://res.media.example/Fj6IAukhd6QooXdNuIrs0BVIEm6Q?imageslim"
            }
        }
    }
}
