package com.pelridor.xchat_core.room.bean.game

/**
 * The room games and tools of the client configuration.
 */
data class GameListInfo(
    val gameConfigs: List<GameConfig>? = null
) {
    /**
     * One game or tool: shown when status is 1, in the play grid (type 1) or the tools grid
     * (type 2), to rooms of visibleScope (0 all, 1 video rooms, 2 voice rooms) and users of
     * requireLevel and up; titleA/B/C are the right-to-left, special-locale and default titles.
     */
    data class GameConfig(
        val id: Int = 0,
        val status: Int = 0,
        val gameMark: Int = 0,
        val gameName: String? = null,
        val imgUrl: String? = null,
        val skipType: Int = 0,
        val skipUrl: String? = null,
        val statusUrl: String? = null,
        val seqNo: Int = 0,
        val titleA: String? = null,
        val titleB: String? = null,
        val titleC: String? = null,
        val createTime: Long = 0,
        val type: Int = 0,
        val description: String? = null,
        val gameUrl: String? = null,
        val bgUrl: String? = null,
        val updateTime: Long = 0,
        val requireLevel: Int = 0,
        val visibleScope: Int = 0,
        val ratio: String? = null
    )
}
