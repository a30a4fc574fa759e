/*
 * Carries a seat's match result: the uid, the drawn numbers as an int array, and the showd flag.
 * packData writes the array as a JSON list, and parseData copies it back element by element.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A match face (dice, numbers) on a member's seat (first 18): the numbers drawn and whether the
 * result is shown.
 */
public class RoomMatchAttachment extends IMCustomAttachment {

    private long uid;
    /**
     * Starts as an empty array, and parseData only ever replaces it with a non-null one, so
     * getNumArr never returns null.
     */
    private int[] numArr = new int[0];
    private boolean showd;

    public RoomMatchAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public int[] getNumArr() {
        return numArr;
    }

    public boolean isShowd() {
        return showd;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("numArr", numArr);
        data.put("showd", showd);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        showd = data.getBooleanValue("showd");
        JSONArray array = data.getJSONArray("numArr");
        // When numArr is absent, the previous array is kept. Otherwise a list such as [3, 5]
        // becomes a length-2 array holding 3 and 5, and a null element reads as 0.
        if (array != null) {
            numArr = new int[array.size()];
            for (int i = 0; i < array.size(); i++) {
                numArr[i] = array.getIntValue(i);
            }
        }
    }
}
