/*
 * Shows a daily greet dialog when the login greet data arrives, using one shared DaySign from
 * instance(). check starts a collector of viewModel.greetFlow in the activity's lifecycleScope and
 * then asks the view model to fetch, at most once until a greet value clears the checked flag. The
 * static checking flag stays set while a dialog is open and makes check return early.
 * releaseDialog dismisses the held dialog, and downLoadPhotos loads prize images concurrently and
 * gathers them through a shared flow.
 */
package com.mivafen.mobile.lucky

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.image.ImageRequestController
import app.image.toImageSlimUrl
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.match.info.GreetInfo
import com.mivafen.mobile.ui.match.info.PrizeInfo
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DaySign private constructor() {

    private val viewModel = LuckyPrizeViewModel()
    private var dialog: LuckyGreetDialog? = null

    // The collector of greet results, one at a time
    private var checkJob: Job? = null

    /**
     * Set once a fetch has been requested. It is cleared when a new collector starts and whenever
     * a greet value arrives, so the next check fetches again.
     */
    private var checked = false

    /**
     * Runs under this instance's lock, so two calls can't both start a collector or both request a
     * fetch.
     */
    @Synchronized
    fun check(activity: FragmentActivity) {
        // While a greet dialog is open, checking stays true until the dialog's onFinished runs, so
        // no restart or fetch happens.
        if (checking) return
        // The collector starts on the first call and again once the activity it ran in is gone
        // (its result was dropped then, so a new fetch is allowed). Other calls reuse it and only
        // trigger another fetch.
        if (checkJob?.isActive != true) {
            checked = false
            checkJob = activity.lifecycleScope.launch {
                viewModel.greetFlow.collect(object : FlowCollector<GreetInfo> {

                    override suspend fun emit(value: GreetInfo) {
                        // Cleared before the checks below, so even an empty or skipped result lets
                        // the next check fetch again.
                        checked = false
                        val userInfo =
                            CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
                        // A dialog is shown only when the value has a non-empty list and a
                        // logged-in user is cached; otherwise nothing is shown.
                        if (!isNull(value) && !value?.list.isNullOrEmpty() && null != userInfo) {
                            //弹窗类型：男生第2天为2，女生第1天为3，其余为1
                            val code = if (userInfo.isMan) {
                                if ((null == value || value?.day == 1)) {
                                    1
                                } else if (value?.day == 2) {
                                    2
                                } else {
                                    1
                                }
                            } else {
                                if (null != value && value?.day == 1) {
                                    3
                                } else {
                                    1
                                }
                            }
                            // Set before showing, so a check that arrives while the dialog is up
                            // returns at once; onFinished clears it.
                            checking = true
                            dialog = LuckyGreetDialog.show(
                                activity,
                                code,
                                value,
                                onFinished = { checking = false })
                        }
                    }
                })
            }
        }
        if (!checked) {
            LogUtil.d("check", "obtainDeviceInfo666")
            checked =true
            viewModel.getLoginGetData()
        }
    }

    /**
     * Clears the field even when no dialog is held.
     */
    fun releaseDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * 并发下载奖品图片
     */
    private fun CoroutineScope.downLoadPhotos(
        prizeInfo: PrizeInfo,
        activity: FragmentActivity
    ) {
        // Each image's result is emitted into sharedFlow from a child coroutine, and the collector
        // below counts arrivals against the list size.
        launch {
            val sharedFlow = MutableSharedFlow<PrizeInfo.PrizeDataInfo>()
            val infos = prizeInfo.run { list }
            infos.forEach { dataInfo ->
                ImageRequestController.with(activity).asBitmap()
                    .load(dataInfo.url.toImageSlimUrl())
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            dataInfo.bitmap = resource
                            launch {
                                sharedFlow.emit(dataInfo)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // A failed load still emits, with the content_empty drawable as its
                        // bitmap, so the count can still reach the list size.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            launch {
                                dataInfo.bitmap = BitmapFactory.decodeResource(
                                    activity.resources,
                                    R.drawable.content_empty
                                )
                                sharedFlow.emit(dataInfo)
                            }
                        }
                    })
            }
            launch {
                val count = Ref.IntRef()
                val imgs = mutableListOf<PrizeInfo.PrizeDataInfo>()
                sharedFlow.collect(object : FlowCollector<PrizeInfo.PrizeDataInfo> {
                    override suspend fun emit(value: PrizeInfo.PrizeDataInfo) {
                        ++count.element
                        imgs.add(value)
                        // When every prize has arrived, the collected order is reversed, so the
                        // image that finished last comes first.
                        if (count.element == prizeInfo.list.size) {
                            imgs.reverse()
                            imgs.map { it.bitmap }.toMutableList().add(null)
                        }
                    }
                })
            }
        }
    }

    companion object {
        var checking = false

        /**
         * Built on the first instance() call; the NONE mode takes no lock around that creation.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.NONE) { DaySign() }
        fun instance(): DaySign {
            return lazyInstance.value
        }
    }
}
