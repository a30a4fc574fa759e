/*
 * Carries a new-user welfare notice made of a gift or car name, a message text and whether it has
 * been claimed. These three fields are read from and written to the same three keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * <p> 新用户福利消息 </p>
 *
 */

public class NewUserWelfareAttachment extends CustomAttachment {

    private String giftCarName;
    // 消息
    private String message;
    //是否领取了
    private boolean isGet;

    public NewUserWelfareAttachment(int first, int second) {
        super(first, second);
    }

    public String getGiftCarName() {
        return giftCarName;
    }

    public String getMessage() {
        return message;
    }

    public boolean isGet() {
        return isGet;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("giftCarName", giftCarName);
        data.put("message", message);
        data.put("isGet", isGet);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The base parse runs first, then the three own fields are read. packData, by contrast,
        // does not call the base and writes only these three keys.
        super.parseData(data);
        giftCarName = data.getString("giftCarName");
        message = data.getString("message");
        // getBoolean returns a Boolean, so a missing isGet key unboxes null and throws a
        // NullPointerException.
        isGet = data.getBoolean("isGet");
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public void setGiftCarName(String giftCarName) {
        this.giftCarName = giftCarName;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public String toString() {
        return "NewUserWelfareAttachment{" +
                "giftCarName='" + giftCarName + '\'' +
                ", message='" + message + '\'' +
                ", isGet=" + isGet +
                '}';
    }
}
