package com.pelridor.xchat_core.room.bean;

/**
 * Names the game types as int constants 0 to 6. An unset int field reads as 0, so it matches
 * GAME_TYPE_NONE.
 */
public interface GameType {
    int GAME_TYPE_NONE = 0;
    /**
     * 捕鱼游戏
     */
    int GAME_TYPE_FISH = 1;

    /**
     * 拉霸类游戏
     */
    int GAME_TYPE_SLOT = 2;
    /**
     * 飞行游戏
     */
    int GAME_TYPE_AIRCRAFT = 3;
    /**
     * 消消乐
     */
    int GAME_TYPE_BEJEWELED = 4;
    /**
     * 水果乐
     */
    int GAME_TYPE_FRUIT = 5;

    /**
     * 扎金花
     */
    int GAME_TYPE_POKER = 6;
}
