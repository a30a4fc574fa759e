package com.mivafen.mobile.room.avroom.dialog.micromode

/** Handle of a VAP effect shown by VapAnimation in the seat preview. */
interface VapAnimationController
