/*
 * Names the room level dialog tabs, each with the page index passed through start.
 */
package com.mivafen.mobile.room

enum class RoomLevelDialogItemIndex(val index: Int) {
    RoomInfo(0), ContributionList(1), RoomBenefits(2), Administrators(3)
}
