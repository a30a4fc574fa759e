package com.mivafen.mobile.ui.home.adpater

/** The live-stream list's country row reports through the country listener. */
typealias LiveStreamRecyclerAdapterDelegate = CountrySelectListener
