/*
 * Stages the PK panel can be asked to play; handleActionType ignores the last two.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

enum class PkActionType {
    PK_START,
    PK_PROGRESS,
    PK_END,
    PK_START_TO_IN_PROGRESS,
    PK_START_TO_END,
    PK_WAITING,
    PK_MATCHING
}
