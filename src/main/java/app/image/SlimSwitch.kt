/*
 * Process-wide boolean flag kept in the companion object; it starts false until setIsEnable
 * changes it.
 */
package app.image

/**压缩图片开关
 */
class SlimSwitch {
    companion object {
        private var enabled = false
        fun setIsEnable(enable: Boolean) {
            enabled = enable
        }

        fun isEnable(): Boolean {
            return enabled
        }
    }
}
