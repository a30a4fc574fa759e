package widgetattrs

import com.mivafen.mobile.R

/** Attribute sets of the home widgets, as their constructors read them. */
object Styleable {
    /** [0] use double width (boolean). */
    @JvmField val ItemDailyActivity: IntArray = R.styleable.ItemDailyActivity

    /** [0] background resource, [1] text colour. */
    @JvmField val DynamicView: IntArray = R.styleable.DynamicView
}
