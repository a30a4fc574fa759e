/*
 * Defines the shared string keys, such as uid, errno, route and req_data, as interface constants
 * so every caller spells each key the same way. Interface fields are implicitly public, static and
 * final anyway.
 */
package com.pelridor.xchat_framework.im.constants;

public interface IMKey {

    public static final String uid = "uid";
    public static final String id = "id";
    public static final String errmsg = "errmsg";
    public static final String errdata = "errdata";
    public static final String mother = "mother";
    public static final String content = "content";
    public static final String aitIndex = "aitIndex";
    public static final String aitAccount = "aitAccount";
    public static final String aitNick = "aitNick";
    public static final String userVipGrade = "userVipGrade";
    public static final String gloryLevelPic = "gloryLevelPic";
    /**
     * The Java name and the value differ here: memberList holds the snake_case key member_list.
     */
    public static final String memberList = "member_list";

    public static final String type = "type";
    public static final String errno = "errno";
    public static final String data = "data";
    public static final String room_id = "room_id";

    public static final String message = "message";
    public static final String route = "route";
    public static final String req_data = "req_data";
    public static final String res_data = "res_data";

    public static final String roomUid = "roomUid";
    public static final String member = "member";

    public static final String position = "position";
    /**
     * This goes the other way from memberList: need_gold holds the camelCase key needGold, so
     * match on the value, not the field name.
     */
    public static final String need_gold = "needGold";
    public static final String custom = "custom";
    public static final String chatFrameUrl = "chatFrameUrl";
}
