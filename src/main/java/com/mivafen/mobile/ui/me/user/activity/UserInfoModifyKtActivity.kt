/*
 * Shows and edits the profile of the user whose id arrives under the USER_ID extra. onCreate reads
 * that user's cached UserInfo, binds the views, draws them and wires a click handler on each row.
 * Each edit goes out as a partial UserInfo holding a uid plus the one changed field, through
 * IUserCore.requestUpdateUserInfo: nickname and signature come back through onActivityResult codes
 * 3 and 4, country through 10001 and birth date through onDateSet. Server answers arrive as
 * @CoreEvent callbacks, which redraw only when the uid matches userId. Photo picks flow from the
 * TakePhoto callbacks into IFileCore uploads, steered by pendingRequestType and waitingUpload.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import click.SingleClickListener
import app.image.loadAvatar
import app.invitation.MineView
import mvp.BindPresenter
import com.fourmob.datetimepicker.date.DatePickerDialog
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.login.activity.SelectCountryActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.user.widget.UserPhotoView
import com.mivafen.mobile.ui.widget.dialog.UserDatePickerDialog
import com.mivafen.mobile.utils.AppClipboardUtil
import com.mivafen.mobile.utils.NavigationHelper
import com.jph.takephoto.app.TakePhotoMvpActivity
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TResult
import com.qualerix.androidx.widget.AppToolBar
import com.pelridor.erban.libcommon.permission.PermissionActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.LanguageInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.TimeUtils
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

@BindPresenter(MinePresenter::class)
class UserInfoModifyKtActivity : TakePhotoMvpActivity<MineView, MinePresenter>(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, MineView {

    /**
     * Read from the USER_ID extra, 0 when absent; every user-info event compares its uid with this
     * value before storing or redrawing.
     */
    private var userId: Long = 0
    /**
     * Last known profile of userId. It is null when the cache has no entry; then updateViews draws
     * nothing, the date picker opens on today and a country pick is dropped.
     */
    private var userInfo: UserInfo? = null

    private var toolbar: AppToolBar? = null
    private var avatarView: ImageView? = null
    private var nickView: TextView? = null
    private var sexView: TextView? = null
    private var birthView: TextView? = null
    private var countryView: TextView? = null
    private var descView: TextView? = null
    private var photoListView: UserPhotoView? = null
    private var idView: TextView? = null
    private var copyIdView: ImageView? = null
    private var firstLanguageView: TextView? = null
    private var secondLanguageView: TextView? = null

    private var datePickerDialog: UserDatePickerDialog? = null

    /**
     * Photo action waiting for an upload URL: 1 adds a new photo and 2 replaces the photo selected
     * in photoListView (see onUploadPhoto). It is reset to 0 by the photo result, failure and
     * cancel callbacks.
     */
    private var pendingRequestType = 0
    /**
     * When true, takeSuccess sends the compressed image through IFileCore.upload, and the next
     * matching onRequestUserInfoUpdate shows the review toast and clears the flag.
     */
    private var waitingUpload = false

    /**
     * Nickname sent with request code 3. It is held until onCurrentUserInfoUpdate writes it to
     * nickView and empties it; an empty string means nothing is waiting.
     */
    private var pendingNick: String = ""

    private val permissionCallback = PermissionActivity.PermissionCallback {
        pickPhoto(false)
    }

    private var photoAddView: View? = null

    /**
     * Both observers run in one child coroutine of lifecycleScope, so they end with the activity's
     * lifecycle. Each sets its label and also writes the language into the core's cached current
     * user; that write is skipped when the user or its language object is null.
     */
    private fun observeLanguageChanges() {
        lifecycleScope.launch {
            launch {
                this@UserInfoModifyKtActivity.observe("LANGUAGE_CHANGE_SECOND_TYPE") { info: LanguageInfo? ->
                    secondLanguageView?.text = info?.language
                    CoreManager.getCore(IUserCore::class.java).currentUserInfo?.language?.secondLanguage = info?.language
                }
                this@UserInfoModifyKtActivity.observe("LANGUAGE_CHANGE_FIRST_TYPE") { info: LanguageInfo? ->
                    firstLanguageView?.text = info?.language
                    CoreManager.getCore(IUserCore::class.java).currentUserInfo?.language?.firstLanguage = info?.language
                }
            }
        }
    }

    /**
     * The code treats month as zero-based and adds one, padding month and day to two digits. For
     * example, year 1995, month 2 and day 7 give "1995-03-07". The partial update carries the
     * logged-in uid, or 0 when no auth core is found. birthView is not touched here; it is redrawn
     * when a matching update event arrives.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, month: Int, day: Int) {
        val temp = month + 1
        val monthStr = if (temp < 10) "0$temp" else "$temp"
        val dayStr = if (day < 10) "0$day" else "$day"
        val vBir = "$year-$monthStr-$dayStr"

        val userCore = CoreManager.getCore(IUserCore::class.java)
        if (userCore != null) {
            val info = UserInfo()
            val iAuthCore = CoreManager.getCore(IAuthCore::class.java)
            info.uid = iAuthCore?.currentUid ?: 0L
            info.birthStr = vBir
            userCore.requestUpdateUserInfo(info)
        }
    }

    /**
     * Null data goes straight to super. A non-OK result keeps data for super but clears
     * currentData, so no request is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        var currentData: Intent? = data
        if (resultCode != Activity.RESULT_OK) currentData = null

        if (currentData != null) {
            when (requestCode) {
                3, 4 -> {
                    // The nickname screen returns its text under "contentNick" and the signature
                    // screen returns it under "content".
                    val text = currentData.getStringExtra(
                        if (requestCode == 3) "contentNick" else "content"
                    )
                    val info = UserInfo()
                    // Nickname and signature updates use the logged-in uid. The country branch
                    // below uses the uid of the displayed userInfo.
                    info.uid = CoreManager.getCore(IAuthCore::class.java).currentUid

                    // The signature is drawn at once, before the server answers. The nickname is
                    // only parked in pendingNick, and a null nick becomes an empty string there.
                    if (requestCode == 3) {
                        info.nick = text
                        pendingNick = text ?: ""
                    } else {
                        info.userDesc = text
                        descView?.text = text
                    }

                    CoreManager.getCore(IUserCore::class.java)?.requestUpdateUserInfo(info)
                }

                // An update is sent when the user has no country yet or the picked one has a
                // different countryShort. If the pick is null or unchanged, nothing is sent.
                10001 -> {
                    val selectedCountry = currentData.getParcelableExtra<CountryInfo>("selectedCountry")
                    val currentUserInfo = userInfo
                    if (currentUserInfo != null) {
                        var needUpdate = false
                        if (selectedCountry != null) {
                            val country = currentUserInfo.countryInfo
                            // Kotlin's nullable String.equals treats two null countryShort values
                            // as equal, so that case sends no update.
                            if (country == null || !country.countryShort.equals(selectedCountry.countryShort)) {
                                needUpdate = true
                            }
                        }

                        if (needUpdate) {
                            val info = UserInfo()
                            info.uid = currentUserInfo.uid
                            info.countryInfo = selectedCountry
                            CoreManager.getCore(IUserCore::class.java)?.requestUpdateUserInfo(info)
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Must run after bindViews, because it reads the view fields. It bolds the toolbar title,
     * hooks back navigation, draws the cached profile and starts the language observers.
     */
    private fun initiate() {
        toolbar?.let { appToolBar ->
            appToolBar.tvTitle.paint.isFakeBoldText = true
            back(appToolBar)
        }
        updateViews(userInfo)
        observeLanguageChanges()
    }

    /** No view is given this activity as its listener; each row sets its own click listener. */
    override fun onClick(v: View) {
    }

    /**
     * The avatar row and photoAddView (set in updateViews) both open UploadAvatarActivity without
     * waiting for a result. Nickname and signature open a screen for a result, handled in
     * onActivityResult.
     */
    private fun setListeners() {
        findViewById<View>(R.id.layout_avatar).setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View) {
                this@UserInfoModifyKtActivity.startActivity(
                    Intent(
                        this@UserInfoModifyKtActivity,
                        UploadAvatarActivity::class.java
                    )
                )
            }
        })

        findViewById<View>(R.id.layout_country).setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View) {
                openCountrySelectActivity()
            }
        })

        findViewById<View>(R.id.layout_birth).setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View) {
                showBirthDatePicker()
            }
        })

        findViewById<View>(R.id.layout_nick).setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View) {
                openNickEditActivity()
            }
        })

        findViewById<View>(R.id.layout_desc).setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View) {
                openDescEditActivity()
            }
        })

        // Only drag reordering is handled here. The pid string from UserPhotoView is passed
        // unchanged to updateUserPhotoSort.
        photoListView?.setOnPhotoItemClickListener(object : UserPhotoView.OnPhotoItemClickListener {
            override fun onDragOrderChanged(pids: String) {
                val core = CoreManager.getCore(IUserCore::class.java)
                if (core != null) {
                    core.updateUserPhotoSort(pids)
                }
            }
        })

        // Copies the displayed id text, which updateViews fills from erbanNo, not from userId.
        copyIdView?.clickSkip {
            AppClipboardUtil.copyToClipboard(idView?.text.toString())
        }

        // Both language rows open the same screen, with flag 1 for the first language and 2 for
        // the second. The choice comes back through the observers in observeLanguageChanges, not
        // through onActivityResult.
        firstLanguageView?.clickSkip {
            val bundle = Bundle()
            bundle.putInt("flag", 1)
            val intent = Intent(this, SecondLanguageSelectActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        secondLanguageView?.clickSkip {
            val bundle = Bundle()
            bundle.putInt("flag", 2)
            val intent = Intent(this, SecondLanguageSelectActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun bindViews() {
        toolbar = findViewById(R.id.toolbar)
        avatarView = findViewById(R.id.civ_avatar)
        nickView = findViewById(R.id.tv_nick)
        sexView = findViewById(R.id.tv_sex)
        birthView = findViewById(R.id.tv_birth)
        countryView = findViewById(R.id.tv_country)
        descView = findViewById(R.id.tv_desc)
        photoListView = findViewById(R.id.rv_photos)
        idView = findViewById(R.id.tv_id)
        copyIdView = findViewById(R.id.iv_copy_id)
        firstLanguageView = findViewById(R.id.tv_language)
        secondLanguageView = findViewById(R.id.tv_second_language)
        photoAddView = findViewById(R.id.iv_photo_add)
    }

    /**
     * The order matters: the layout is set before bindViews, and userInfo is loaded before
     * initiate so that the first draw has data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_modify)
        userId = intent.getLongExtra("USER_ID", 0)
        userInfo = CoreManager.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(userId)
        bindViews()
        initiate()
        setListeners()
    }

    /**
     * The dialog is rebuilt on every show, so it opens on the current userInfo.birth, or on
     * today's date when no profile is loaded.
     */
    private fun initDatePicker() {
        val user = userInfo
        if (user != null) {
            datePickerDialog = UserDatePickerDialog.create(
                this,
                TimeUtils.getYear(user.birth),
                TimeUtils.getMonth(user.birth),
                TimeUtils.getDayOfMonth(user.birth),
                true
            )
        } else {
            val calendar = Calendar.getInstance()
            datePickerDialog = UserDatePickerDialog.create(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                true
            )
        }
    }

    private fun showBirthDatePicker() {
        initDatePicker()
        datePickerDialog?.let {
            it.setCancelable(true)
            // Only years 1970 to 2010 can be chosen; the fixed tag names the dialog fragment in
            // supportFragmentManager.
            it.setYearRange(1970, 2010)
            it.show(supportFragmentManager, "DATEPICKER_TAG_1")
        }
    }

    private fun openCountrySelectActivity() {
        SelectCountryActivity.launch(this, true)
    }

    private fun openNickEditActivity() {
        NavigationHelper.openModifyInfoForResult(
            this,
            3,
            getString(R.string.nick)
        )
    }

    private fun openDescEditActivity() {
        NavigationHelper.openModifyInfoForResult(
            this,
            4,
            getString(R.string.signature)
        )
    }

    private fun openAvatarUpload() {
        startActivity(Intent(this, UploadAvatarActivity::class.java))
    }

    /**
     * A null profile leaves every view as it was. An empty description shows R.string.empty.
     * gender 1 shows male and any other value shows female. The sex text colour switches on
     * isNewRegister. Missing language data leaves both language labels blank.
     */
    private fun updateViews(info: UserInfo?) {
        if (info == null) return

        nickView?.text = info.nick
        photoListView?.bindUserInfo(info, true)
        descView?.text = if (StringUtils.isNotEmpty(info.userDesc)) {
            info.userDesc
        } else {
            getString(R.string.empty)
        }
        sexView?.let {
            it.text = getString(if (info.gender == 1) R.string.male else R.string.female)
        }
        countryView?.let {
            val country = info.countryInfo
            val countryName = country?.getCountryNameStr(this) ?: ""
            it.text = countryName
        }
        birthView?.let {
            // Formatting with "%s" passes the yyyy-MM-dd string through unchanged.
            it.text = String.format(
                Locale.US,
                "%s",
                TimeUtils.getDateTimeString(info.birth, "yyyy-MM-dd")
            )
        }
        sexView?.let { view ->
            val colorRes = if (info.isNewRegister) {
                R.color.color_ff383950
            } else {
                R.color.black
            }
            view.setTextColor(ContextCompat.getColor(this, colorRes))
        }
        // Reassigned on every redraw; it replaces the earlier listener rather than adding another.
        photoAddView?.setOnClickListener { openAvatarUpload() }
        avatarView.loadAvatar(info.avatar, true)
        idView?.text = info.erbanNo.toString()
        firstLanguageView?.text = info.language?.firstLanguage ?: ""
        secondLanguageView?.text = info.language?.secondLanguage ?: ""
    }

    /**
     * Handled the same way as onCurrentUserInfoUpdate. It stores and redraws only when the uid is
     * userId, and keeps the progress dialog open otherwise.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(resInfo: UserInfo?) {
        resInfo?.takeIf { it.uid == userId }?.let { info ->
            dismissDialog()
            userInfo = info
            updateViews(info)
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(resInfo: UserInfo?) {
        resInfo?.takeIf { it.uid == userId }?.let { info ->
            dismissDialog()
            userInfo = info
            updateViews(info)
        }

        // Runs whatever the event's uid is. It overrides the nick that updateViews just drew: if
        // "Ann" was sent with code 3 and the event still holds the old nick, nickView shows "Ann"
        // and pendingNick becomes empty.
        if (pendingNick.isNotEmpty()) {
            nickView?.text = pendingNick
            pendingNick = ""
        }
    }

    /**
     * The progress dialog closes for any update event, even one for another uid. The review toast
     * appears when waitingUpload is set or when a photo add or replace (type 1 or 2) is pending.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdate(resInfo: UserInfo?) {
        dismissDialog()

        resInfo?.takeIf { it.uid == userId }?.let { info ->
            if (waitingUpload) {
                waitingUpload = false
                toast(getString(R.string.upload_success_wait_review))
            } else if (pendingRequestType == 1 || pendingRequestType == 2) {
                toast(getString(R.string.upload_success_wait_review))
                pendingRequestType = 0
                waitingUpload = false
            }
            updateViews(info)
        }
    }

    /**
     * Clearing the selected photo keeps a later replace from aiming at the photo whose update
     * failed.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(error: String) {
        dismissDialog()
        photoListView?.clearSelectedPhoto()
        toast(error)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestAddPhoto() {
        toast(getString(R.string.upload_success_wait_review))
        pendingRequestType = 0
        dismissDialog()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestAddPhotoFaith(msg: String) {
        pendingRequestType = 0
        dismissDialog()
        toast(msg)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestDeletePhoto() {
        dismissDialog()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestDeletePhotoFaith(msg: String) {
        toast(getString(R.string.operate_failed_check_net))
        dismissDialog()
        toast(msg)
    }

    /**
     * A successful replace also drops the selection, so the next pick starts with nothing
     * selected.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestReplacePhoto() {
        toast(getString(R.string.upload_success_wait_review))
        pendingRequestType = 0
        dismissDialog()
        photoListView?.clearSelectedPhoto()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestReplacePhotoFaith(msg: String) {
        pendingRequestType = 0
        dismissDialog()
        photoListView?.clearSelectedPhoto()
        toast(msg)
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(photoUrl: String) {
        // no-op
    }

    /**
     * Second step of a photo add or replace: the uploaded URL is sent to IUserCore according to
     * pendingRequestType. Any other value does nothing, and the progress dialog stays open until
     * the add or replace callback closes it.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhoto(photoUrl: String) {
        when (pendingRequestType) {
            1 -> CoreManager.getCore(IUserCore::class.java)?.requestAddPhoto(photoUrl)
            2 -> photoListView?.selectUserPhoto?.let {
                CoreManager.getCore(IUserCore::class.java)?.replacePhoto(it, photoUrl)
            }
        }
    }

    /**
     * Failure path for the IFileCore.upload call made when waitingUpload is set.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {
        toast(getString(R.string.upload_failed))
        dismissDialog()
        photoListView?.clearSelectedPhoto()
    }

    /**
     * Failure path for uploadPhoto. It also clears pendingRequestType, so a later upload result
     * cannot add or replace a photo.
     */
    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhotoFail() {
        toast(getString(R.string.operate_failed_check_net))
        pendingRequestType = 0
        dismissDialog()
        photoListView?.clearSelectedPhoto()
    }

    /**
     * The TakePhoto temp file is the crop output, and compression uses the default CompressConfig.
     * fromGallery chooses between picking from the gallery and capturing with the camera; both
     * paths crop.
     */
    private fun pickPhoto(fromGallery: Boolean) {
        val tempFile = getTakePhotoTempFile()
        val photoUri = Uri.fromFile(tempFile)
        getTakePhotoImpl().onEnableCompress(CompressConfig.Builder().create(), fromGallery)
        if (fromGallery) {
            getTakePhotoImpl().onPickFromGalleryWithCrop(
                photoUri,
                CropOptions.Builder()
                    .setWithOwnCrop(true)
                    .create()
            )
        } else {
            getTakePhotoImpl().onPickFromCaptureWithCrop(
                photoUri,
                CropOptions.Builder()
                    .setWithOwnCrop(true)
                    .create()
            )
        }
    }

    /**
     * Resets both flags and the selection, so a cancelled pick leaves no upload waiting.
     */
    override fun takeCancel() {
        pendingRequestType = 0
        waitingUpload = false
        photoListView?.clearSelectedPhoto()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        pendingRequestType = 0
        waitingUpload = false
        photoListView?.clearSelectedPhoto()
        toast(msg)
    }

    /**
     * Without a compressPath it returns at once, leaving the flags as they were. waitingUpload
     * sends the file through upload. Types 1 and 2 send it through uploadPhoto, whose URL returns
     * in onUploadPhoto. Each path shows the progress dialog first.
     */
    override fun takeSuccess(result: TResult?) {
        val info = result?.takeIf {
            it.image != null && StringUtils.isNotEmpty(it.image.compressPath)
        } ?: return

        if (waitingUpload) {
            dialogManager.showProgressDialog()
            CoreManager.getCore(IFileCore::class.java)?.upload(File(info.image.compressPath))
        }

        when (pendingRequestType) {
            1, 2 -> {
                dialogManager.showProgressDialog()
                CoreManager.getCore(IFileCore::class.java)?.uploadPhoto(File(info.image.compressPath))
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, UserInfoModifyKtActivity::class.java)
            intent.putExtra("USER_ID", userId)
            context.startActivity(intent)
        }
    }
}
