package com.mivafen.mobile.ui.me.shopping.model

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

/**
 * Dress-up mall and backpack requests. Cars and headwear have their own endpoints; the other
 * dress types go through the /syviNex endpoints with their type. Results are posted whole, so the
 * screen reads success, message and data from them.
 */
class MallViewModel : BaseViewModel() {
    private val api: DressUpApi by lazy { RxNet.create(DressUpApi::class.java) }

    /** Goods of the mall or of the backpack. */
    val mallListData = MutableLiveData<ServiceResult<*>>()

    /** A purchase or renewal. */
    val purseResult = MutableLiveData<ServiceResult<*>>()

    /** Wearing or taking off an owned item. */
    val changeStateResult = MutableLiveData<ServiceResult<*>>()

    private fun params(): HashMap<String, Any> = HashMap<String, Any>().apply {
        putAll(CommonParamUtil.getDefaultParam())
        put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
        put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
    }

    fun getDressUpMallList(type: DressUpType) {
        val params = params()
        launch {
            val result = request {
                when (type) {
                    DressUpType.CAR -> api.listGiftCarMall(params)
                    DressUpType.HEADWEAR -> api.listHeadwearMall(params)
                    else -> api.listDressUpMall(params.apply { put("type", type.type) })
                }
            }
            result?.let { mallListData.postValue(it) }
        }
    }

    fun getDressUpPackageList(type: DressUpType) {
        val params = params()
        launch {
            val result = request {
                when (type) {
                    DressUpType.CAR -> api.listUserGiftCar(params)
                    DressUpType.HEADWEAR -> api.listUserHeadwear(params)
                    else -> api.listUserDressUp(params.apply { put("type", type.type) })
                }
            }
            result?.let { mallListData.postValue(it) }
        }
    }

    /** Buys (or renews) the goods with the given id. */
    fun dressUpPurse(type: Int, id: Int) {
        val params = params()
        launch {
            val result = request(showErrorMsg = false) {
                when (type) {
                    DressUpType.CAR.type -> api.getGiftCarPurse(params.apply { put("carId", id) })
                    DressUpType.HEADWEAR.type -> api.getHeadwearPurse(params.apply { put("headwearId", id) })
                    else -> api.getDressUpPurse(params.apply { put("type", type); put("id", id) })
                }
            }
            result?.let { purseResult.postValue(it) }
        }
    }

    /** Wears the owned item with the given id; a negative id takes off the item of that type. */
    fun useDressUp(type: Int, id: Int) {
        val params = params().apply {
            put("type", type)
            put("id", id)
        }
        launch {
            val result = request(showErrorMsg = false) { api.useDressUp(params) }
            result?.let { changeStateResult.postValue(it) }
        }
    }
}
