package vip

import app.vip.VipBadges

/** The VIP medal drawn beside a member: the badge of their VIP grade, null below grade 1. */
object VipMedalHelper {

    fun getVipMedalIcon(grade: Int): Int? = VipBadges.resolveBadgeResourceId(grade)
}
