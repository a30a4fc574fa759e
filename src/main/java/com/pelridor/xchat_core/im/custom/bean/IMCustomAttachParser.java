/*
 * Turns a custom message JSON string into a typed attachment, and builds the envelope used for
 * such messages. parse reads the integer fields first and second and picks a concrete attachment
 * class by first; for two codes it also checks second. It then hands the nested data object to
 * that attachment's fromJson. The two packData overloads build the same first/second/optional data
 * shape, one as a fastjson string and one as a Json object. Any failure during parsing is only
 * printed as a stack trace, so callers must handle null.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_framework.util.util.Json;

/**
 * Function: 云信自定义消息Json
 */
public class IMCustomAttachParser {
    private static final String TAG = "IMCustomAttachParser";

    /**
     * Returns null when the string cannot be parsed, when first or second is absent (unboxing the
     * null Integer throws and is caught), or when first matches no case.
     */
    public static IMCustomAttachment parse(String json) {
        LogUtil.d(TAG, json);
        IMCustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);

            int first = object.getInteger("first");
            int second = object.getInteger("second");

            switch (first) {
                case 2:
                    // For example, first 2 with second 23 yields TipMsgGoAttentionAttachment,
                    // while first 2 with any other second yields RoomTipAttachment.
                    if (second == 23) {
                        attachment = new TipMsgGoAttentionAttachment(first, second);
                    } else {
                        attachment = new RoomTipAttachment(first, second);
                    }
                    break;

                // Codes 3, 12 and 14 all build the same GiftAttachment class, and each instance
                // keeps its own first and second through the constructor.
                case 3:
                    attachment = new GiftAttachment(first, second);
                    break;
                case 12:
                    attachment = new GiftAttachment(first, second);
                    break;
                case 14:
                    attachment = new GiftAttachment(first, second);
                    break;
                case 31:
                    attachment = new BurstGiftAttachment(first, second);
                    break;
                case 74:
                    attachment = new BoxGiftAttachment(first, second);
                    break;
                //队列
                case 8:
                    attachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case 37:
                    attachment = new RoomCoupleUpMicroAttachment(first, second);
                    break;
                //活动
                case 35:
                    // Only second 1 is handled under first 35; any other second leaves attachment
                    // null, so parse returns null.
                    if (second == 1) {
                        attachment = new RoomHtmlTextAttachment(first, second);
                    }
                    break;
                case 10000:
                    attachment = new RoomHtmlTextAttachment(first, second);
                    break;
                case 16:
                    attachment = new LotteryBoxAttachment(first, second);
                    break;
                case 34:
                    attachment = new LuckyGiftAttachment(first, second);
                    break;
                case 17:
                    attachment = new MicInListAttachment(first, second);
                    break;
                case 36:
                    attachment = new CustomFullServiceAttachment(first, second);
                    break;
                case 80:
                    attachment = new RoomLevelUpgradeAttachment(first, second);
                    break;
                case 73:
                    attachment = new RoomMiningBannerAttachment(first, second);
                    break;
                case 9:
                    attachment = new FaceAttachment(first, second);
                    break;
                case 18:
                    attachment = new RoomMatchAttachment(first, second);
                    break;
                default:
                    // 自定义消息类型
                    break;
            }

            // data is read even when no class was chosen. If fromJson throws after the attachment
            // was created, the catch still lets that instance be returned, with its fields unset.
            JSONObject data = object.getJSONObject("data");

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    /**
     * Leaves out the data key entirely when data is null, instead of writing a JSON null.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject object = new JSONObject();

        object.put("first", first);
        object.put("second", second);

        if (data != null) {
            object.put("data", data);
        }

        return object.toJSONString();
    }

    public static Json packData(int first, int second, Json data) {
        Json object = new Json();

        object.set("first", first);
        object.set("second", second);

        if (data != null) {
            object.set("data", data);
        }

        return object;
    }
  }
