package com.mivafen.mobile.ui.home.dialog

/**
 * 任务领取或关闭回调
 */
interface OnRewardActionListener {
    /**
     * 奖励领取了
     */
    fun onRewardReceived()

    /**
     * 关闭奖励了
     */
    fun onRewardClosed()
}
