/*
 * Single-method callback interface for rank refresh, declaring only onRefresh.
 */
package com.mivafen.mobile.ui.home.fragment

interface RankRefreshListener {
    fun onRefresh()
}
