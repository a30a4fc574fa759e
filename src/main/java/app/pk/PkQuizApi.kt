package app.pk

import com.mivafen.mobile.ui.home.api.PkRoomInfo
import com.mivafen.mobile.ui.home.pk.api.PkGuessingInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import el.d_2
import el.e_2
import el.f_2
import el.o_2
import el.u_2

/**
 * All calls are suspend functions and need a coroutine. Parameters go in as a raw map, so key
 * names and value types are not checked here.
 */
interface PkQuizApi {
    /**
     * 开始竞猜
     */
    @e_2
    @o_2("/room/pkQuiz/quiz")
    suspend fun requestQuiz(
        @d_2 params: HashMap<String, Any>
    ): ServiceResult<PkGuessingInfo>

    /**
     * 我的竞猜
     */
    @f_2("/room/pkQuiz/myQuiz")
    suspend fun getMyQuiz(@u_2 params: HashMap<String, Any>): ServiceResult<PkGuessingInfo>

    /**
     * pk 的房间
     */
    @f_2("/discovery/page/pkRoom")
    suspend fun getPkRooms(@u_2 params: HashMap<String, Any>): ServiceResult<List<PkRoomInfo>>
}
