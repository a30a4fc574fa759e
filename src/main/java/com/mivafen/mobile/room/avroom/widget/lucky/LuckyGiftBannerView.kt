package com.mivafen.mobile.room.avroom.widget.lucky

/** The lucky and box gift banner queue of a room is BannerAdapter2. */
typealias LuckyGiftBannerView = BannerAdapter2
