package service

import com.mivafen.mobile.ui.cp.CpInfo
import com.mivafen.mobile.ui.me.cp.bean.CpRuleInfo
import com.mivafen.mobile.ui.me.model.GuardianBeastsLevelConfig
import com.mivafen.mobile.ui.me.model.UserGuardianInfo
import com.mivafen.mobile.ui.me.setting.bean.BlackListInfo
import com.mivafen.mobile.ui.me.setting.bean.HasPwdInfo
import com.mivafen.mobile.ui.me.user.bean.AvatarListInfo
import com.pelridor.xchat_core.user.bean.LanguageInfo
import com.pelridor.xchat_core.user.bean.SecurityCodeInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The user-side endpoints of the BaseUserViewModel subclasses (report, couple and guardian,
 * password, security code, avatar set, second language, profile update, blacklist). Every call
 * takes the whole parameter map built by the view model (ticket and uid included). Paths that
 * UriProvider also names are the same here; the others are matched to the server's naming by
 * meaning.
 */
interface UserApiService {

    // ---- reports ----

    /** A user report with an optional screenshot url (ReportModel.sendReport). */
    @FormUrlEncoded
    @POST("/user/report/save")
    suspend fun sendReport(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /** A report that asks for a timed ban (timeType) of the target (ReportModel.sendBanReport). */
    @FormUrlEncoded
    @POST("/user/report/ban")
    suspend fun sendBanReport(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    // ---- couples and guardian beasts ----

    @GET("/user/cp/my")
    suspend fun getCpList(@QueryMap params: HashMap<String, Any>): ServiceResult<List<CpInfo>>

    @FormUrlEncoded
    @POST("/user/cp/del")
    suspend fun removeCp(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @GET("/user/cp/rule")
    suspend fun getCpRule(@QueryMap params: HashMap<String, Any>): ServiceResult<List<CpRuleInfo>>

    @GET("/user/cp/guardian/info")
    suspend fun getUserGuardianInfo(@QueryMap params: HashMap<String, Any>): ServiceResult<UserGuardianInfo>

    @GET("/user/cp/guardian/levelConfig")
    suspend fun getGuardianLevelConfig(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<GuardianBeastsLevelConfig>>

    @FormUrlEncoded
    @POST("/user/cp/guardian/select")
    suspend fun selectGuardian(@FieldMap params: HashMap<String, Any>): ServiceResult<UserGuardianInfo>

    // ---- password and security code ----

    @GET("/user/v2/checkPwd")
    suspend fun checkHasPwd(@QueryMap params: HashMap<String, Any>): ServiceResult<HasPwdInfo>

    @FormUrlEncoded
    @POST("/user/pwd/modify")
    suspend fun modifyPwd(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @GET("/user/securityCode/get")
    suspend fun getSecurityCode(@QueryMap params: HashMap<String, Any>): ServiceResult<SecurityCodeInfo>

    // ---- avatar and cover set ----

    @GET("/user/avatar/list")
    suspend fun getAvatarList(@QueryMap params: HashMap<String, Any>): ServiceResult<MutableList<AvatarListInfo>>

    @FormUrlEncoded
    @POST("/user/avatar/upload")
    suspend fun uploadAvatar(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /** ids: the comma-joined ids of the avatars to delete. */
    @FormUrlEncoded
    @POST("/user/avatar/delete")
    suspend fun deleteAvatar(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @FormUrlEncoded
    @POST("/user/avatar/select")
    suspend fun selectAvatar(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @FormUrlEncoded
    @POST("/user/cover/select")
    suspend fun selectCover(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    // ---- profile and language ----

    @FormUrlEncoded
    @POST("/user/update")
    suspend fun updateUserInfo(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    @GET("/user/language/list")
    suspend fun fetchLanguageList(@QueryMap params: HashMap<String, Any>): ServiceResult<List<LanguageInfo>>

    /** type and updateLanguage: which language slot to set and its code. */
    @FormUrlEncoded
    @POST("/user/language/update")
    suspend fun updateLanguage(@FieldMap params: HashMap<String, Any>): ServiceResult<Any?>

    // ---- blacklist ----

    @GET("/user/blacklist/list")
    suspend fun getBlacklist(@QueryMap params: HashMap<String, Any>): ServiceResult<MutableList<BlackListInfo>>

    @FormUrlEncoded
    @POST("/user/blacklist/del")
    suspend fun removeBlacklist(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>
}
