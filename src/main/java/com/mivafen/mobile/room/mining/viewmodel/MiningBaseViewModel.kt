package com.mivafen.mobile.room.mining.viewmodel

import com.mivafen.mobile.room.mining.MiningApi
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

open class MiningBaseViewModel : BaseViewModel() {
    companion object {

        /** The same parameters as buildParams, with non-null values, for services that take Any. */
        @JvmStatic
        fun getDefaultParams(): HashMap<String, Any> = HashMap<String, Any>().apply {
            buildParams().forEach { (k, v) -> if (v != null) put(k, v) }
        }

        /** Builders of the shared request parameters (defaults, ticket and uid). */
        val requestParams = RequestParams

        object RequestParams {
            /** For MiningApi calls, whose maps allow null values. */
            fun build(): HashMap<String, Any?> = buildParams()

            /** For services whose maps take non-null values. */
            fun newAppParams(): HashMap<String, Any> = getDefaultParams()
        }

        /** Default request parameters plus the current user's ticket and uid. */
        fun buildParams(): HashMap<String, Any?> {
            return HashMap<String, Any?>().apply {
                // Defaults go in first, so the ticket and uid put below replace any same-named
                // default keys.
                putAll(CommonParamUtil.getDefaultParam())
                put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
                put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            }
        }
    }

    val miningApi: MiningApi = createService(MiningApi::class.java)

    private val unitPrice = 130.0

    /**
     * Unit price times draw count. For example, TEN_TIME gives 1300.0 and HUNDRED_TIME gives
     * 13000.0. Adding a MiningType needs a new branch here.
     */
    fun calculatePrice(type: MiningType): Double {
        return when (type) {
            MiningType.ONE_TIME -> {
                unitPrice
            }

            MiningType.TEN_TIME -> {
                unitPrice * 10
            }

            MiningType.FIFTY_TIME -> {
                unitPrice * 50
            }

            MiningType.HUNDRED_TIME -> {
                unitPrice * 100
            }
        }
    }

    /**
     * Open so a subclass can supply its own service instance.
     */
    open fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    /** Pushes the drawn gifts into the local gift package quantities. */
    fun updatePackage(list: List<EggGiftInfo>) {
        // Each drawn gift's giftNum goes into both giftNum and userGiftPurseNum. Every mapped gift
        // gets type 3 and is marked displayable.
        val giftList = list.map { p ->
            val g = GiftInfo()
            g.giftId = p.giftId
            g.giftNum = p.giftNum
            g.giftType = 3
            g.giftName = p.giftName
            g.giftUrl = p.picUrl
            g.goldPrice = p.goldPrice
            g.userGiftPurseNum = p.giftNum
            g.vggUrl = p.vggUrl
            g.isDisplayable = true
            g
        }
        CoreManager.getCore(IGiftCore::class.java).updatePackageQuantity(giftList)
    }
}
