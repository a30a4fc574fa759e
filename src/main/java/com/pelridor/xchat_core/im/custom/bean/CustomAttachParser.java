/*
 * Turns the JSON text of an incoming custom IM message into a typed attachment. The JSON is an
 * envelope with "first" and "second" numbers and an optional "data" object; parse picks an
 * attachment class from "first" and then hands "data" to that attachment's fromJson. The static
 * packData builds the same envelope, so callers sending messages and this parser agree on the
 * layout.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.pelridor.xchat_core.im.custom.bean.nim.LotteryAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TAG = "CustomAttachParser";

    /**
     * Produces the envelope that parse reads back; when data is null the "data" key is left out
     * entirely, for example packData(158, 1, null) gives {"first":158,"second":1}.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("first", first);
        jsonObject.put("second", second);
        if (data != null)
            jsonObject.put("data", data);
        return jsonObject.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        LogUtil.d(TAG, json);
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer, so a missing "first" or "second" fails on unboxing,
            // lands in the catch block and leads to a null result.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            switch (first) {
                case 3:
                    // 礼物消息
                    attachment = new NimGiftAttachment(first, second);
                    break;
                case 11:
                    // 红包
                    attachment = new RedPacketAttachment(first, second);
                    break;
                case 6:
                    // 创建房间(开启房间)
                    attachment = new OpenRoomNotiAttachment(first, second);
                    break;
                case 13:
                    // 抽奖
                    attachment = new LotteryAttachment(first, second);
                    break;
                case 10:
                    // 公告消息
                    attachment = new NoticeAttachment(first, second);
                    break;
                case 12:
                    // p2p 礼物
                    attachment = new P2PGiftAttachment(first, second);
                    break;
                case 36:
                    // 新用户福利
                    attachment = new NewUserWelfareAttachment(first, second);
                    break;
                // These five codes all map to the same call-state attachment, which receives the
                // original first and second values.
                case 160:
                case 161:
                case 162:
                case 164:
                case 165:
                    // 单聊通话信息
                    attachment = new CallStateAttachment(first, second);
                    break;
                case 42:
                    // Only sub-type 1 is recognised here; any other second value under 42 leaves
                    // attachment null, so the message parses to null.
                    if (second == 1) {
                        attachment = new SysMsgNewFansAttachment(first, second);
                    }
                    break;
                case 159:
                    // 免费通话体牌
                    attachment = new FreeCardAttachment(first, second);
                    break;
                case 158:
                    attachment = new AgencyInviteAttachment(first, second);
                    break;
                case 10008:
                    //base
                    attachment = new CustomAttachment(first, second);
                    break;
                case 157:
                    attachment = new ShareFansAttachment(first, second);
                    break;
                default:
                    break;
            }
            // 反序列化
            JSONObject data = object.getJSONObject("data");
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
