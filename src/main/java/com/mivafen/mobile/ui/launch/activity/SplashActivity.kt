/*
 * Shows a launch screen that cycles through locally stored splash entries, loads one image and
 * holds the screen for a timed window before moving to the next screen. Presenter init and
 * auto-login start once through initiate, and their results come back through
 * onInitCheckUserInfoSuccess or onNeedLogin, which only set flags. Navigation waits until
 * showSplashResult has stamped startMillis. Whichever arrives second, the login result or the
 * splash result, posts the hand-off on a main-thread handler, delayed by the time left in the
 * window. Skip and image taps cut that delay to zero, and onDestroy clears pending posts and the
 * countdown.
 */
package com.mivafen.mobile.ui.launch.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import banner.BannerHeadwearView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.init.IInitView
import com.mivafen.mobile.presenter.init.InitPresenter
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.login.activity.BaseCertMvpActivity
import com.mivafen.mobile.ui.login.activity.CompleteInfoActivity
import com.mivafen.mobile.ui.login.activity.LoginActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.androidx.international.utils.LanguageUtils
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.TimeUtils
import countdown.CountdownListener
import countdown.CountdownTimer
import app.image.ImageRequestController
import app.image.loadBitmap
import app.jump.AppJumpHandler
import mvp.BindPresenter
import startup.AppLaunchState
import java.util.Locale
import kotlin.math.max

@BindPresenter(InitPresenter::class)
class SplashActivity : BaseCertMvpActivity<IInitView, InitPresenter>(), IInitView,
    View.OnClickListener {

    private var skipView: DrawableTextView? = null
    private var splashImage: AppCompatImageView? = null
    private var composeView: ComposeView? = null
    private var countdownTimer: CountdownTimer? = null

    /**
     * Guards initiate: 0 means not started, 1 means running, 2 means done. onCreate and every
     * onResume call initiate, so the presenter init and auto-login run at most once.
     */
    private var initStatus = 0

    /**
     * Set by onNeedLogin; tells showSplashResult and doNextStep to route to LoginActivity.
     */
    private var needReLogin = false

    /**
     * Set by onInitCheckUserInfoSuccess; checked before needReLogin wherever both are tested.
     */
    private var autoLoginSuccess = false

    /**
     * When true, buildNextIntent returns CompleteInfoActivity ahead of any stored nextStepIntent.
     */
    private var needComplete = false
    /**
     * Filled only by a splash image tap; otherwise buildNextIntent falls back to MainActivity.
     */
    private var nextStepIntent: Intent? = null

    /**
     * Once true, every remaining-time calculation yields 0, so later hand-offs post with no delay.
     */
    private var skipDelay = false

    /**
     * Stays 0 until showSplashResult runs. The result callbacks treat 0 as "splash not decided
     * yet" and defer navigation.
     */
    private var startMillis: Long = 0
    /**
     * 5000 ms when a splash image is shown, 1500 ms otherwise; added to startMillis to get the
     * hand-off time.
     */
    private var durationMillis = 0
    /**
     * Every navigation is posted here, so removeCallbacksAndMessages(null) cancels any pending
     * hand-off.
     */
    private val handler: Handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    companion object Navigator {
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // Clearing the task makes the splash the only activity in a fresh task, so it runs the
            // task-root branch of onCreate.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun getLoginPageType(): Int {
        return 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The previous mode is read before being overwritten with 1, because the non-root branch
        // below decides on the old value.
        val launchAppMode = AppLaunchState.getInstance().mode
        AppLaunchState.getInstance().setMode(1)
        super.onCreate(savedInstanceState)
        AppJumpHandler.getInstance().handleIntent(this, isTaskRoot)
        AppJumpHandler.getInstance().handleBrowserCall(this, intent)
        // When not the task root, the activity sits on an existing task: a plain launcher relaunch
        // just finishes, and mode -1 runs initiate before finishing.
        if (!isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent.action
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
            }
            if (launchAppMode == -1) {
                initiate()
                finish()
            }
        } else {
            FirebaseStatisticManager.logEvent("start_app")
            // On recreation, the launch intent is replaced with an empty one, so later reads of
            // intent in this instance carry no action or extras.
            if (savedInstanceState != null) {
                setIntent(Intent())
            }
            LanguageUtils.applySavedLocale(this)
            setContentView(R.layout.activity_main_splash)
            splashImage = findViewById<AppCompatImageView>(R.id.iv_activity).apply {
                setOnClickListener { onSplashImageClick(it) }
            }
            composeView = findViewById(R.id.compose_view)
            skipView = findViewById<DrawableTextView>(R.id.tv_skip).apply {
                setOnClickListener { onSkipClick(it) }
            }
            val splashVoList = mvpPresenter.localSplashVoList
            if (splashVoList.isNullOrEmpty()) {
                showSplashResult(false)
            } else {
                // Rotates to the entry after the last one that loaded. For example, a stored 2
                // with 3 entries gives (2+1)%3 = 0. The index is saved only when an image loads,
                // so a failed entry is tried again next launch.
                val index = (SharedPrefsHelper.getPreference(
                    "last_splash_page_index",
                    0
                ) as Int + 1) % splashVoList.size

                val component = splashVoList[index]
                // A missing entry or empty picture goes straight to the no-image path with the
                // 1500 ms window. initiate then runs from onResume instead of here.
                if (component == null || !StringUtils.isNotEmpty(component.pict)) {
                    showSplashResult(false)
                } else {
                    val fillList = component.bannerFillList
                    // The Compose overlay is shown only when the entry has fill items; otherwise
                    // the view keeps its layout visibility.
                    if (!fillList.isNullOrEmpty()) {
                        composeView?.isVisible = true
                        composeView?.setContent {
                            BannerHeadwearView.drawSplashAvatarAndHeadwear(
                                component.bannerFillList,
                                -1f,
                                component.fillType
                            )
                        }
                    }
                    // Auth starts right after the image request, so its result may come before or
                    // after the image callback. Both orders are handled through startMillis and
                    // the flags.
                    loadSplashDrawable(component.pict, index)
                    initiate()
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops any posted launch so the delayed startActivity and finish never run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        cancelCountdown()
        super.onDestroy()
    }

    /**
     * Records the result first, then navigates only if the splash window has started. For example,
     * startMillis 10000, duration 5000 and now 12000 give dTime 3000. A negative value is clamped
     * to 0 in startNextActivity.
     */
    override fun onInitCheckUserInfoSuccess(needComplete: Boolean) {
        this.autoLoginSuccess = true
        this.needComplete = needComplete
        LogUtil.i(
            "SplashActivity_tag",
            "onInitCheckUserInfoSuccess -- needComplete : $needComplete"
        )
        if (startMillis <= 0) {
            LogUtil.d(
                "SplashActivity_tag",
                "onInitCheckUserInfoSuccess -- needComplete : $needComplete ; startMillis : $startMillis"
            )
            return
        }
        val dTime = if (skipDelay) 0L else startMillis + durationMillis - System.currentTimeMillis()
        LogUtil.i(
            "SplashActivity_tag",
            "onInitCheckUserInfoSuccess -- needComplete : $needComplete ; nextStepIntent : ${nextStepIntent?.component?.className} ; dTime : $dTime"
        )
        startNextActivity(buildNextIntent(), dTime)
    }

    /**
     * 根据服务器给出的结果，自动选择去 MainActivity 还是完善(补充)个人信息页
     */
    private fun buildNextIntent(): Intent {
        // needComplete wins even over a link intent stored by an image tap.
        if (needComplete) return Intent(this, CompleteInfoActivity::class.java)
        LogUtil.i(
            "SplashActivity_tag",
            "buildIntent -- needComplete : $needComplete ; nextStepIntent : ${nextStepIntent?.component?.className}"
        )
        return nextStepIntent ?: Intent(this, MainActivity::class.java)
    }

    /**
     * 需要重新登录时回调
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onNeedLogin() {
        LogUtil.i("SplashActivity_tag", "onNeedLogin --")
        this.needReLogin = true
        if (startMillis <= 0) {
            LogUtil.i(
                "SplashActivity_tag",
                "onInitCheckUserInfoSuccess -- needComplete ; startMillis : $startMillis"
            )
            return
        }
        launchLogin()
    }

    private fun initiate() {
        val authCore = CoreManager.getCore(IAuthCore::class.java)
        LogUtil.i("SplashActivity_tag", "start initiate splash")
        if (initStatus == 0) {
            LogUtil.i("SplashActivity_tag", "start initiate splash initStatus : $initStatus")
            initStatus = 1
            mvpPresenter.init()
            authCore.autoLogin()
            prepareStartup()
            initStatus = 2
        }
    }

    /**
     * Calls initiate on every resume; initStatus keeps the work to a single run.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.i("SplashActivity_tag", "onResume -- initiate --")
        initiate()
    }

    private fun prepareStartup() {
    }

    private fun loadSplashDrawable(
        splashUrl: String,
        index: Int
    ) {
        LogUtil.i("SplashActivity_tag", "doLoadSplashDrawable : splashUrl : $splashUrl")
        // The index is persisted only inside onResourceReady. A failed load shows the short window
        // and leaves the stored index unchanged.
        ImageRequestController.with(this)
            .asBitmap()
            .load(splashUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    showSplashResult(true)
                    splashImage.loadBitmap(resource)
                    SharedPrefsHelper.putPreference("last_splash_page_index", index)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showSplashResult(false)
                }
            })
    }

    /**
     * Marks the splash as decided. It sets the skip label and window length, starts or cancels the
     * countdown, stamps startMillis, and then hands off at once if an auth result already came in.
     */
    private fun showSplashResult(
        isSuccess: Boolean
    ) {
        LogUtil.i("SplashActivity_tag", "doLoadSplashDrawableResult : isSuccess : $isSuccess")
        if (isSuccess) {
            // Shows "5" as the first label so text appears before the countdown's first tick.
            val textCountdown = String.format(
                Locale.US,
                getString(R.string.splash_skip_content),
                "5"
            )
            HtmlUtils.fromHtml(
                source = textCountdown,
                lifecycleCoroutineScope = lifecycleScope
            ) { skipView?.text = it }
        } else {
            skipView?.text = ""
        }
        durationMillis = if (isSuccess) 5000 else 1500
        if (isSuccess) {
            startCountdown()
        } else {
            cancelCountdown()
        }
        skipView?.isVisible = isSuccess
        // Because startMillis is stamped here, dTime computed just below is about durationMillis,
        // for example about 5000 ms with an image, unless skipDelay is set.
        startMillis = System.currentTimeMillis()
        if (autoLoginSuccess) {
            val nextStep = buildNextIntent()
            val dTime = if (skipDelay) 0L else startMillis + durationMillis - System.currentTimeMillis()
            LogUtil.i(
                "SplashActivity_tag",
                "onInitCheckUserInfoSuccess -- doLoadSplashDrawableResult ; nextStepIntent : ${nextStep.component?.className} ; dTime : $dTime"
            )
            startNextActivity(nextStep, dTime)
        } else if (needReLogin) {
            launchLogin()
        }
    }

    private fun startCountdown() {
        // 5000 ms total with 1000 ms ticks, matching the 5000 ms window set for a loaded image.
        val timer = CountdownTimer(5000L, 1000L)
        timer.setListener(object : CountdownListener {
            override fun onTick(currentMillis: Long) {
                val textCountdown = String.format(
                    Locale.US, getString(R.string.splash_skip_content),
                    TimeUtils.getDateTimeString(currentMillis, "s")
                )
                HtmlUtils.fromHtml(
                    source = textCountdown,
                    lifecycleCoroutineScope = lifecycleScope
                ) { skipView?.text = it }
                LogUtil.d(
                    "SplashActivity_tag",
                    "onTick -- time : ${TimeUtils.getDateTimeString(currentMillis, "s")}"
                )
            }

            override fun onCancel() {
            }

            override fun onFinish() {
                val textCountdown = String.format(
                    Locale.US,
                    getString(R.string.splash_skip_content),
                    TimeUtils.getDateTimeString(timer.getCurrentMillis(), "s")
                )
                HtmlUtils.fromHtml(
                    source = textCountdown,
                    lifecycleCoroutineScope = lifecycleScope
                ) { skipView?.text = it }
                LogUtil.d(
                    "SplashActivity_tag",
                    "onFinish -- "
                )
                // If neither auth callback arrived within the 5 seconds, the activity falls back
                // to login. Here dTime works out to about 0, because the window has just elapsed.
                if (!autoLoginSuccess && !needReLogin) {
                    launchLogin()
                }
            }
        })
        timer.start()
        countdownTimer = timer
    }

    /**
     * Acts only once an auth result is known; before that, taps do nothing. It clears pending
     * posts and the countdown, then sets skipDelay so no later path waits.
     */
    private fun doNextStep(entry: String) {
        LogUtil.i(
            "SplashActivity_tag",
            "doNextStep -- isAutoLoginSuccess : $autoLoginSuccess; isNeedReLoginStep : $needReLogin"
        )
        if (autoLoginSuccess) {
            LogUtil.i("SplashActivity_tag", "doNextStep $entry")
            handler.removeCallbacksAndMessages(null)
            cancelCountdown()
            skipDelay = true
            // The success path starts the activity directly instead of posting it, so it runs
            // before this method returns.
            startActivity(buildNextIntent())
            finish()
        } else if (needReLogin) {
            handler.removeCallbacksAndMessages(null)
            cancelCountdown()
            skipDelay = true
            // With skipDelay now true, launchLogin posts with a 0 ms delay.
            launchLogin()
        }
    }

    private fun onSkipClick(v: View) {
        doNextStep("doSkipActivityDelayDuration")
    }

    private fun onSplashImageClick(v: View) {
        skipToActivityDetail()
    }

    /**
     * Reads the presenter's localSplashVo to decide the target. It acts only on a non-empty link
     * that is not "#" and a non-zero type.
     */
    private fun skipToActivityDetail() {
        LogUtil.i("SplashActivity_tag", "doSkipActivityDetailInfo")
        val splashVo = mvpPresenter.localSplashVo
        if (splashVo != null) {
            if (!StringUtils.isEmpty(splashVo.link) &&
                "#" != splashVo.link &&
                0 != splashVo.type
            ) {
                val intent = MainActivity.createIntent(this).apply {
                    putExtra("url", splashVo.link)
                    putExtra("type", splashVo.type)
                }
                // Stored on the field so buildNextIntent uses it, both now and if the auth result
                // arrives later.
                nextStepIntent = intent
                LogUtil.i(
                    "SplashActivity_tag",
                    "doSkipActivityDetailInfo -- nextStepIntent : ${nextStepIntent?.component?.className}"
                )
                doNextStep("doSkipActivityDetailInfo")
            } else {
                LogUtil.i("SplashActivity_tag", "doSkipActivityDetailInfo -- $splashVo")
            }
        } else {
            LogUtil.i("SplashActivity_tag", "localSplashVo -- splashVo -- null")
        }
    }

    private fun launchLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        LogUtil.i(
            "SplashActivity_tag",
            "onNeedLogin -- intent : ${intent.component?.className}"
        )
        // Same remaining-window formula as the other paths. Before the splash is decided,
        // startMillis is 0, which gives a large negative value that clamps to 0.
        val dTime = if (skipDelay) 0L else startMillis + durationMillis - System.currentTimeMillis()

        LogUtil.i(
            "SplashActivity_tag",
            "onNeedLogin nextStep -- initStatus : $initStatus ; intent : ${intent.component?.className} ; dTime : $dTime"
        )
        startNextActivity(intent, dTime)
    }

    private fun startNextActivity(
        intent: Intent,
        dTime: Long
    ) {
        LogUtil.i(
            "SplashActivity_tag",
            "startNextActivity -- initStatus : $initStatus ; intent : ${intent.component?.className} ; dTime : $dTime"
        )
        // Clamps late or negative times to 0. For example, -200 becomes an immediate post.
        val delay = max(dTime, 0L)
        handler.postDelayed( { launchIntent(intent) }, delay)
    }

    private fun launchIntent(intent: Intent) {
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    private fun cancelCountdown() {
        countdownTimer?.cancel()
        // Nulling the field makes repeated calls from onDestroy, doNextStep and showSplashResult
        // harmless.
        countdownTimer = null
    }

}
