/*
 * Renders the chat-room message list. getItemViewType maps each ChatRoomMessage to a view type,
 * and onCreateDefViewHolder inflates the matching holder. convert then either passes special
 * holders to convertSpecialHolder or fills the shared text row, branching on the message route
 * and, for sendMessageReport, on the attachment's first and second codes. Most text is built in a
 * SpannableStringBuilder from colored runs and fixed-size UrlImageSpan icons appended in order.
 * Taps reach onClick through the message stored as the view tag and go to the MessageClickListener
 * given to setListener, while chat text from other users can be translated on tap using a
 * per-adapter cache.
 */
package com.mivafen.mobile.room.avroom.adapter.message;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.ChatMsgItemBinding;
import app.binding.ListItemLuckyMsgBinding;
import app.binding.MsgItemCustomizeRoomActivitiesBinding;
import app.binding.RoomChatBoxMsgBinding;
import app.binding.RoomChatMiningMsgBinding;

import callback.ResultCallback;
import click.SingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;
import com.mivafen.mobile.room.avroom.adapter.message.holder.BoxGiftMsgViewHolder;
import com.mivafen.mobile.room.avroom.adapter.message.holder.CustomizeRoomViewHolder;
import com.mivafen.mobile.room.avroom.adapter.message.holder.LuckyMsgViewHolder;
import com.mivafen.mobile.room.avroom.adapter.message.holder.MiningMsgViewHolder;
import com.mivafen.mobile.room.avroom.adapter.message.holder.VipMsgViewHolder;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyBannerLevel;
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyBannerUtilsKt;
import com.mivafen.mobile.ui.widget.UrlImageSpan;
import com.mivafen.mobile.view.htmlTextView.HtmlTextView;
import com.qualerix.androidx.international.utils.LayoutDirectionUtils;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.erban.libcommon.utils.HtmlUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.ext.res.ResExtKt;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomFullServiceAttachment;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomCoupleUpMicroAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomHtmlTextAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMiningBannerAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomRuleAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.translate.TranslateHelper;
import com.pelridor.xchat_core.ninepatch.NinePatchBitmapLoader;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserMedalInfo;
import com.pelridor.xchat_core.user.bean.VipDetailInfo;
import com.pelridor.xchat_core.vap.JaveCallCoroutine;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.StringUtils;

import banner.LuckyBannerUtils;
import helper.TranslationCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.language.LanguageCode;

import message.MessageClickListener;

import language.AppLanguage;

import message.CustomActivityMessage;

import app.vip.VipBadges;

/**
 * 聊天室消息适配器
 */

public class MessageAdapter extends BaseQuickAdapter<ChatRoomMessage, BaseViewHolder> implements View.OnClickListener {
    /**
     * Receives activity, link, user and report clicks. Inner click handlers read this field when
     * the click happens, so a listener set after binding still applies.
     */
    private MessageClickListener listener;
    /**
     * Maps a message's plain content to its translation, so every message with the same text
     * shares one entry; only translateMessage fills it, and only with a result that differs from
     * the content.
     */
    private TranslationCache translateCache = new TranslationCache();
    /**
     * Resolved once when the adapter is created; shown under another user's message until a
     * translation for its text is cached.
     */
    private String translateHint = ResExtKt.getString(R.string.click_to_translate);

    /**
     * True when the app language equals the default code of LanguageCode.English or is "zh";
     * setFullServiceText then reads the plain "string" key instead of a language-suffixed one.
     */
    private boolean isChineseLanguage() {
        String code = LanguageCode.English.getDefaultCode();
        return code.equals(AppLanguage.INSTANCE.getLanguage()) || "zh".equals(AppLanguage.INSTANCE.getLanguage());
    }

    /**
     * Rows whose type is not a special one use this layout, which must contain tv_content,
     * tv_translate, line, line_content and iv_report, because convert looks up all of them.
     */
    public MessageAdapter() {
        super(R.layout.list_item_chatrrom_msg);
    }

    /**
     * Returns true when the holder is one of the four special holder classes, telling convert to
     * stop. For mining and box-gift holders the first code is checked again (73 and 74) before the
     * cast; on a mismatch nothing is bound, but true is still returned. Any other holder returns
     * false, so the generic text-row binding runs.
     */
    private boolean convertSpecialHolder(BaseViewHolder helper, ChatRoomMessage item) {
        if (helper instanceof MiningMsgViewHolder) {
            MiningMsgViewHolder viewHolder = (MiningMsgViewHolder) helper;
            if (item.getAttachment() != null && item.getAttachment().getFirst() == 73) {
                viewHolder.bind((RoomMiningBannerAttachment) item.getAttachment());
            }
            return true;
        } else if (helper instanceof BoxGiftMsgViewHolder) {
            BoxGiftMsgViewHolder viewHolder = (BoxGiftMsgViewHolder) helper;
            if (item.getAttachment() != null && item.getAttachment().getFirst() == 74) {
                viewHolder.bind((BoxGiftAttachment) item.getAttachment());
            }
            return true;
        } else if (helper instanceof CustomizeRoomViewHolder) {
            CustomizeRoomViewHolder viewHolder = (CustomizeRoomViewHolder) helper;
            if (item instanceof CustomActivityMessage) {
                CustomActivityMessage customActivityMessage = (CustomActivityMessage) item;
                viewHolder.bind(customActivityMessage.activity);
                // The click handler is replaced on each bind, so a recycled holder reports the
                // activity of the message it now shows. It relies on setListener having been
                // called before such rows are bound.
                viewHolder.getBinding().tvSubscribe.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void singleClick(View v) {
                        listener.onActivityClick(customActivityMessage.activity);
                    }
                });
            }
            return true;
        } else if (helper instanceof LuckyMsgViewHolder) {
            // Lucky rows reuse setLuckyGiftText, which casts the attachment to
            // LuckyGiftAttachment. The BOX_LUCKY type is chosen by first code 34 with second code
            // 1.
            ListItemLuckyMsgBinding viewHolder = ((LuckyMsgViewHolder) helper).getBinding();
            setLuckyGiftText(item.getAttachment(), viewHolder.content);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one text from the list, with each Json entry adding a localized string in its own
     * color. In an RTL layout it reads "string_ar". Otherwise isChineseLanguage picks "string",
     * else "string_" plus the language, so "fr" reads "string_fr". An empty result falls back to
     * "string". The color defaults to #FFFFFF. An invalid color makes Color.parseColor throw,
     * which is caught here, and then the view is not updated. A null or empty list also leaves the
     * view untouched.
     */
    private void setFullServiceText(HtmlTextView tv, List<Json> fullService) {
        if (!CollectionUtils.isEmpty(fullService)) {
            try {
                boolean isAr = LayoutDirectionUtils.isRtl(BasicConfig.INSTANCE.getAppContext());
                SpannableStringBuilder style = new SpannableStringBuilder();
                for (Json f : fullService) {
                    String str = f.str(isAr ? "string_ar" : (isChineseLanguage() ? "string" : "string_" + AppLanguage.INSTANCE.getLanguage()), "");
                    if (StringUtils.isEmpty(str)) {
                        str = f.str("string");
                    }
                    style.append(str);
                    // The span covers exactly the text just appended: with 10 chars already in the
                    // builder and str "Hi", the range is 10 to 12.
                    setHexColorSpan(style, style.length() - str.length(), style.length(), f.str("color", "#FFFFFF"));
                }
                tv.setText(style);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the fixed gold color resource with exclusive bounds, so text appended later is not
     * colored.
     */
    private void setGoldColorSpan(SpannableStringBuilder style, int start, int end) {
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ffffc824)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * When the mentioned account is the logged-in user, the mentioned nick in the content is
     * replaced by "@" plus the ait_me text before appending.
     */
    private void appendAitMessage(SpannableStringBuilder style, ChatRoomMessage item) {
        String content = item.getContent();
        boolean isUserMySelf = CoreManager.getCore(IAuthCore.class).isMySelf(JavaUtil.str2long(item.getAitAccount()));
        // 艾特的是我时，把被艾特的昵称替换成“@”加上 ait_me 文案
        if (isUserMySelf) {
            content = content.replace(item.getAitNick(), "@" + mContext.getResources().getString(R.string.ait_me));
        }
        style.append(content);
        // The start is the content's offset in the builder plus getAitIndex: a builder of 20 chars
        // after appending a 12-char content, with aitIndex 4, gives 20 - 12 + 4 = 12.
        int aitMsgStartIndex = style.toString().length() - content.length() + item.getAitIndex();
        // In the self case the span ends 3 chars after the start; otherwise it ends at start plus
        // nick length minus 1, so a 4-char nick "@Bob" gets a 3-char gold range.
        int aitMsgEndIndex = isUserMySelf ? aitMsgStartIndex + 3 : (aitMsgStartIndex + item.getAitNick().length() - 1);
        setGoldColorSpan(style, aitMsgStartIndex, aitMsgEndIndex);
    }

    /**
     * Colors the whole PK message with one pink span; no icons or nick are added.
     */
    private void setPkText(String content, HtmlTextView tv) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        setColorSpan(style, 0, style.toString().length(), R.color.color_FFA8A8);
        tv.setText(style);
    }

    /**
     * Fills the room_message_cp_up_mic format with the owner nick and every target nick joined by
     * ", ", e.g. "A, B". HtmlUtils.fromHtml parses the result and the view is set from its
     * callback, not from this method.
     */
    private void setCoupleUpMicText(HtmlTextView htmlTextView, ChatRoomMessage data) {
        RoomCoupleUpMicroAttachment attachment = (RoomCoupleUpMicroAttachment) data.getAttachment();
        // The partners travel as the list targetNicks (targetNick is never sent).
        String value = mContext.getString(R.string.room_message_cp_up_mic, attachment.getOwnerNick(), TextUtils.join(", ", attachment.getTargetNicks()));
        HtmlUtils.fromHtml(value, null,
                null, new Function1<Spanned, Unit>() {
                    @Override
                    public Unit invoke(Spanned spanned) {
                        htmlTextView.setText(spanned);
                        return null;
                    }
                });
    }


    /**
     * Returns with no change for a null attachment; otherwise it casts to
     * CustomFullServiceAttachment, which convert reaches only for first code 36.
     */
    private void setFullServiceAttachmentText(HtmlTextView tv, ChatRoomMessage data) {
        IMCustomAttachment attachment = data.getAttachment();
        if (attachment == null) {
            return;
        }
        CustomFullServiceAttachment fullServiceAttachment = (CustomFullServiceAttachment) attachment;
        List<Json> fullService = fullServiceAttachment.getFullService();
        setFullServiceText(tv, fullService);
    }

    /**
     * Returns for a message without lucky-bag info. The nick becomes room_me when
     * AvRoomDataManager.isOwner accepts the bag's uid.
     */
    private void setLuckyBagText(ChatRoomMessage data, HtmlTextView htmlTextView) {
        LuckyBagInfo luckyBagInfo = data.getLuckyBagInfo();
        if (luckyBagInfo == null) return;

        String nickString;
        if (AvRoomDataManager.get().isOwner(luckyBagInfo.getUid())) {
            nickString = mContext.getResources().getString(R.string.room_me);
        } else {
            nickString = luckyBagInfo.getNick();
        }
        SpannableStringBuilder style;

        style = new SpannableStringBuilder("");

        style.append(nickString).append(": ");
        // Starting two chars before the end of the nick makes the span cover the nick and the ": "
        // after it, so "Ann: " gets five gold chars.
        setColorSpan(style, style.toString().length() - nickString.length() - 2, style.toString().length(), R.color.color_FFFFF600);

        String contentString = mContext.getString(R.string.s_2060_treasure_box_sent_a_treasure_box);
        style.append(contentString);
        setColorSpan(style, style.toString().length() - contentString.length(), style.toString().length(), R.color.white);
        htmlTextView.setText(style);
    }

    /**
     * Without a current room the background stays as convert set it. An empty hintPic uses the
     * default rounded shape.
     */
    private void setRoomHintBackground(LinearLayout lineContent) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(roomInfo.hintPic)) {
            lineContent.setBackgroundResource(R.drawable.shape_conner_20black_10dp);
        } else {
            // The nine-patch arrives later through the callback, which sets both the background
            // and an 18/10/12/10 dp padding, replacing the 12 dp padding convert set for tips.
            JaveCallCoroutine.INSTANCE.loadPatchNiceByScope(mContext, roomInfo.hintPic, new Function1<Drawable, Unit>() {
                @Override
                public Unit invoke(Drawable drawable) {
                    lineContent.setBackground(drawable);
                    lineContent.setPaddingRelative(
                            DensityUtils.dp2px(mContext, 18.0F),
                            DensityUtils.dp2px(mContext, 10.0F),
                            DensityUtils.dp2px(mContext, 12.0F),
                            DensityUtils.dp2px(mContext, 10.0F)
                    );
                    return null;
                }
            });
        }
    }

    /**
     * Renders the attachment's HTML through setHtmlText; convert uses it for first code 35 with
     * second code 1, and a null attachment changes nothing.
     */
    private void setHtmlTextAttachment(RoomHtmlTextAttachment items, HtmlTextView tv) {
        if (items == null) return;
        tv.setHtmlText(items.getHtml());
    }

    /**
     * Takes the same steps as setHtmlTextAttachment; convert uses it for first code 10000.
     */
    private void setHtmlTextAttachmentAlt(RoomHtmlTextAttachment items, HtmlTextView tv) {
        if (items == null) return;
        tv.setHtmlText(items.getHtml());
    }

    /**
     * Appends a 17-char placeholder and covers all of it with a 38x12 dp image span. The 17 must
     * equal the placeholder length; otherwise the span would cut into earlier text or leave
     * placeholder letters visible. No space follows a medal.
     */
    private void appendMedalImage(HtmlTextView tv, String url, SpannableStringBuilder sp) {
        sp.append("level_placeholder");
        UrlImageSpan span = new UrlImageSpan(mContext, url, tv);
        span.setFixedWidth(DensityUtils.dp2px(mContext, 38.0F));
        span.setFixedHeight(DensityUtils.dp2px(mContext, 12.0F));
        sp.setSpan(span, sp.toString().length() - 17, sp.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the same placeholder pattern with a 20x20 dp square image, which UrlImageSpan loads
     * into tv; used for gift and face pictures.
     */
    private void appendLabelImage(SpannableStringBuilder sp, String url, HtmlTextView tv) {
        sp.append("label_placeholder");
        UrlImageSpan span = new UrlImageSpan(mContext, url, tv);
        int start = sp.toString().length() - 17;
        int end = sp.toString().length();
        span.setFixedWidth(DensityUtils.dp2px(mContext, 20.0F));
        span.setFixedHeight(DensityUtils.dp2px(mContext, 20.0F));
        sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Gender 2 shows only the charm icon; any other gender shows only the experience icon,
     * preceded by a space. A null URL skips the icon, but a trailing space is always appended, so
     * following text stays separated even when no icon was added.
     */
    private void appendLevelIcons(SpannableStringBuilder sp, int gender, String charmUrl, String expUrl, HtmlTextView tv) {
        if (gender == 2) {
            if (charmUrl != null) {
                sp.append("level_placeholder");
                UrlImageSpan charmSpan = new UrlImageSpan(mContext, charmUrl, tv);
                charmSpan.setFixedWidth(DensityUtils.dp2px(mContext, 20.0F));
                charmSpan.setFixedHeight(DensityUtils.dp2px(mContext, 20.0F));
                sp.setSpan(charmSpan, sp.toString().length() - 17, sp.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (expUrl != null) {
                sp.append(" ");
                sp.append("level_placeholder");
                UrlImageSpan expSpan = new UrlImageSpan(mContext, expUrl, tv);
                expSpan.setFixedWidth(DensityUtils.dp2px(mContext, 20.0F));
                expSpan.setFixedHeight(DensityUtils.dp2px(mContext, 20.0F));
                sp.setSpan(expSpan, sp.toString().length() - 17, sp.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        sp.append(" ");
    }

    /**
     * Builds "congratulations nick got gift (price) X count", with nick and gift in gold and the
     * rest in white.
     */
    private void setLotteryBoxText(LotteryBoxAttachment lotteryBoxAttachment, HtmlTextView tv) {
        SpannableStringBuilder style;// 字符串的内容和样式
        String name = lotteryBoxAttachment.getNick(); // 呈现的nick名字
        String preNickString = mContext.getResources().getString(R.string.wow_congratulations_to); // 恭喜
        style = new SpannableStringBuilder(preNickString);
        setColorSpan(style, 0, preNickString.length(), R.color.white);
        style.append(" ").append(name);
        setColorSpan(style, style.toString().length() - name.length(), style.toString().length(), R.color.color_FFFFF600);
        // 拿到了
        String str1 = mContext.getResources().getString(R.string.play_bean_got);
        style.append(str1);
        setColorSpan(style, style.toString().length() - str1.length(), style.toString().length(), R.color.white);
        // 礼物名（金币）
        String str2 = lotteryBoxAttachment.getGiftName() + " (" + lotteryBoxAttachment.getGoldPrice() + ")";
        style.append(str2);
        setColorSpan(style, style.toString().length() - str2.length(), style.toString().length(), R.color.color_FFFFF600);
        // x 数量
        String str3 = " X " + lotteryBoxAttachment.getCount();
        style.append(str3);
        setColorSpan(style, style.toString().length() - str3.length(), style.toString().length(), R.color.white);
        tv.setText(style);
        // The background marks the win: full red when isFull, otherwise green for a gold price of
        // at least 1000, so a price of 999 keeps the default and 1000 turns green.
        if (lotteryBoxAttachment.isFull()) {
            tv.setBackgroundResource(R.drawable.ic_msg_bg_full_red);
        } else if (lotteryBoxAttachment.getGoldPrice() >= 1000) {
            tv.setBackgroundResource(R.drawable.ic_msg_bg_full_green);
        } else {
            tv.setBackgroundResource(R.mipmap.ic_msg_bg_default);
        }
    }

    /**
     * Casts without a type check, so callers must pass a LuckyGiftAttachment.
     */
    private void setLuckyGiftText(IMCustomAttachment attachment, HtmlTextView tv) {
        LuckyGiftAttachment luckyGiftAttachment = (LuckyGiftAttachment) attachment;

        String name = luckyGiftAttachment.getNick(); // 呈现的nick名字
        // The proportion is truncated to int, so 2.7 becomes 2, and that integer drives both the
        // "N times" text and the banner level.
        int luckyProportion = (int) luckyGiftAttachment.getProportion();
        String beiStr = luckyProportion + " " + mContext.getResources().getString(R.string.times);

        String preNickString = mContext.getResources().getString(R.string.wow_congratulations_to); // 恭喜
        SpannableStringBuilder style = new SpannableStringBuilder(preNickString);
        setColorSpan(style, 0, preNickString.length(), R.color.white);

        // The name, the for_getting text and the multiplier each get a padding space on both
        // sides. Subtracting their length plus 2 starts the span at the leading space, so for name
        // "Ann" the gold range is " Ann ".
        style.append(" ").append(name).append(" ");
        setColorSpan(style, style.toString().length() - name.length() - 2, style.toString().length(), R.color.color_FFFFF600);

        String getLucky = mContext.getResources().getString(R.string.for_getting);
        style.append(" ").append(getLucky).append(" ");
        setColorSpan(style, style.toString().length() - getLucky.length() - 2, style.toString().length(), R.color.white);

        // 倍数
        style.append(" ").append(beiStr).append(" ");
        setColorSpan(style, style.toString().length() - beiStr.length() - 2, style.toString().length(), R.color.color_FFFFF600);
        // 的幸运礼物币退回
        String str2 = mContext.getResources().getString(R.string.coins_back_in_lucky_gift_event);
        style.append(str2);
        setColorSpan(style, style.toString().length() - str2.length(), style.toString().length(), R.color.white);

        // The banner URL comes from the level of the truncated multiplier. Its drawable arrives
        // later through the callback, which sets the background and an 18/10/12/10 dp padding.
        LuckyBannerLevel luckyBannerLevel = LuckyBannerUtilsKt.getLuckyBannerLevel(luckyProportion);
        tv.setText(style);
        String luckyBannerUrl = LuckyBannerUtils.getBannerUrl(luckyBannerLevel);
        JaveCallCoroutine.INSTANCE.loadPatchNiceByScope(mContext, luckyBannerUrl, new Function1<Drawable, Unit>() {
            @Override
            public Unit invoke(Drawable drawable) {
                tv.setBackground(drawable);
                tv.setPaddingRelative(
                        DensityUtils.dp2px(mContext, 18.0F),
                        DensityUtils.dp2px(mContext, 10.0F),
                        DensityUtils.dp2px(mContext, 12.0F),
                        DensityUtils.dp2px(mContext, 10.0F)
                );
                return null;
            }
        });
    }

    /**
     * Wear icons are 18x18 dp, and each is followed by a space, unlike medal images; the 17 again
     * equals the placeholder length.
     */
    private void appendMedalIcon(SpannableStringBuilder sp, String wearUrl, HtmlTextView tv) {
        sp.append("medal_placeholder");
        int start = sp.toString().length() - 17;
        int end = sp.toString().length();
        UrlImageSpan span = new UrlImageSpan(mContext, wearUrl, tv);
        span.setFixedWidth(DensityUtils.dp2px(mContext, 18.0F));
        span.setFixedHeight(DensityUtils.dp2px(mContext, 18.0F));
        sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(" ");
    }

    /**
     * Adds the sender's new-user and level icons first. Then, for each receive entry that has
     * results and a face IFaceCore knows, it appends the nick (room_me for the owner, else the
     * nick with a full-width colon) and one 20 dp image per result index from getFacePath. Entries
     * with no results or an unknown face id add nothing.
     */
    private void setFaceText(HtmlTextView tv, ChatRoomMessage data) {
        SpannableStringBuilder style;// 字符串的内容和样式
        FaceAttachment attachment = (FaceAttachment) data.getAttachment();
        IMChatRoomMember member = data.getImChatRoomMember();
        style = new SpannableStringBuilder();
        if (member != null) {
            // The new-user icon shows only when both the video-room level and the experience level
            // are below 5: levels 4 and 4 show it, 4 and 5 do not. Every builder that adds member
            // icons uses the same test.
            if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                appendNewUserIcon(style, member.getIs_new_user_pic(), tv);
            }
            appendLevelIcons(style, member.getGender(), member.getCharm_level_pic(), member.getVideo_room_exper_level_pic(), tv);
        }
        List<FaceReceiveInfo> faceReceiveInfos = attachment.getFaceReceiveInfos();
        for (int i = 0; i < faceReceiveInfos.size(); i++) {
            FaceReceiveInfo receiveInfo = faceReceiveInfos.get(i);
            FaceInfo faceInfo = CoreManager.getCore(IFaceCore.class).findFaceInfoById(receiveInfo.getFaceId());
            if (receiveInfo.getResultIndexes().size() > 0 && faceInfo != null) {
                String nickString;
                if (AvRoomDataManager.get().isOwner(receiveInfo.getUid())) {
                    nickString = mContext.getResources().getString(R.string.room_me);  // 我
                } else {
                    nickString = receiveInfo.getNick() + "：";  // 赠送者的昵称;
                }

                style.append(nickString);
                for (Integer index : receiveInfo.getResultIndexes()) {
                    setColorSpan(style, style.toString().length() - nickString.length(), style.toString().length(), R.color.color_FFFFF600);
                    appendLabelImage(style, faceInfo.getFacePath(index), tv);
                }
            }
        }
        tv.setText(style);
    }

    /**
     * Returns without touching the view when the receive info or gift info is missing, so a
     * recycled row keeps the empty text convert set. The text order is icons, sender, send_to,
     * receiver, gift name, gift image, "X count".
     */
    private void setGiftText(HtmlTextView tv, ChatRoomMessage data) {
        SpannableStringBuilder style;// 字符串的内容和样式
        GiftAttachment giftAttachment = (GiftAttachment) data.getAttachment();
        GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftReceiveInfo();
        IMChatRoomMember member = data.getImChatRoomMember();
        if (giftReceiveInfo == null) {
            return;
        }
        GiftInfo giftInfo = giftReceiveInfo.getGiftInfo();
        if (giftInfo == null) {
            return;
        }
        String sendFromNick = giftAttachment.getGiftReceiveInfo().getNick();  // 赠送者的昵称
        String sendToNick = giftAttachment.getGiftReceiveInfo().getTargetNick(); // 赠送给谁的昵称
        // A nick longer than 6 chars is cut to 6 and followed by "... ", so "Alexandra" becomes
        // "Alexan... ". A shorter sender nick gets no trailing space, while a shorter receiver
        // nick gets one.
        if (!TextUtils.isEmpty(sendFromNick) && sendFromNick.length() > 6) {
            sendFromNick = sendFromNick.substring(0, 6) + "... ";
        }

        style = new SpannableStringBuilder();
        if (member != null) {
            if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                appendNewUserIcon(style, member.getIs_new_user_pic(), tv);
            }
            appendLevelIcons(style, member.getGender(), member.getCharm_level_pic(), member.getVideo_room_exper_level_pic(), tv);
        }
        style.append(sendFromNick);
        setColorSpan(style, style.toString().length() - sendFromNick.length(), style.toString().length(), R.color.color_FFFFF600);

        String sendToString = " " + mContext.getResources().getString(R.string.room_send_to) + " ";
        style.append(sendToString);
        setColorSpan(style, style.toString().length() - sendToString.length(), style.toString().length(), R.color.white);
        // 接收礼物的角色
        String sendToNickString;
        if (!TextUtils.isEmpty(sendToNick) && sendToNick.length() > 6) {
            sendToNickString = sendToNick.substring(0, 6) + "... ";
        } else {
            sendToNickString = sendToNick + " ";
        }
        style.append(sendToNickString);
        setColorSpan(style, style.toString().length() - sendToNickString.length(), style.toString().length(), R.color.color_FFFFF600);

        String giftName = giftInfo.getGiftName();
        style.append(giftName);
        setColorSpan(style, style.toString().length() - giftName.length(), style.toString().length(), R.color.color_FFFFF600);
        appendLabelImage(style, giftInfo.getGiftUrl(), tv);

        String giftNumString = " X " + giftAttachment.getGiftReceiveInfo().getGiftNum();
        style.append(giftNumString);
        setColorSpan(style, style.toString().length() - giftNumString.length(), style.toString().length(), R.color.white);
        tv.setText(style);
    }

    /**
     * Same order as setGiftText, but the receiver is the multi_user text and only the sender nick
     * is shortened. The gift name carries a trailing space before its image.
     */
    private void setMultiGiftText(HtmlTextView tv, ChatRoomMessage data) {
        SpannableStringBuilder style;// 字符串的内容和样式
        GiftAttachment giftAttachment = (GiftAttachment) data.getAttachment();
        GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftReceiveInfo();
        IMChatRoomMember member = data.getImChatRoomMember();
        if (giftReceiveInfo == null) {
            return;
        }
        GiftInfo giftInfo = giftReceiveInfo.getGiftInfo();
        if (giftInfo == null) {
            return;
        }
        String sendFromNick = giftAttachment.getGiftReceiveInfo().getNick();

        if (!TextUtils.isEmpty(sendFromNick) && sendFromNick.length() > 6) {
            sendFromNick = sendFromNick.substring(0, 6) + "... ";
        }
        style = new SpannableStringBuilder("");
        if (member != null) {
            if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                appendNewUserIcon(style, member.getIs_new_user_pic(), tv);
            }
            appendLevelIcons(style, member.getGender(), member.getCharm_level_pic(), member.getVideo_room_exper_level_pic(), tv);
        }
        style.append(sendFromNick);
        setColorSpan(style, style.toString().length() - sendFromNick.length(), style.toString().length(), R.color.color_FFFFF600);

        String sendToString = " " + mContext.getResources().getString(R.string.room_send_to) + " " + mContext.getResources().getString(R.string.multi_user) + " ";
        style.append(sendToString);
        setColorSpan(style, style.toString().length() - sendToString.length(), style.toString().length(), R.color.white);
        String giftNumString = giftInfo.getGiftName() + " ";
        style.append(giftNumString);
        setColorSpan(style, style.toString().length() - giftNumString.length(), style.toString().length(), R.color.color_FFFFF600);
        appendLabelImage(style, giftInfo.getGiftUrl(), tv);
        // 数量
        String str = " X " + giftAttachment.getGiftReceiveInfo().getGiftNum();
        style.append(str);
        setColorSpan(style, style.toString().length() - str.length(), style.toString().length(), R.color.white);
        tv.setText(style);
    }

    /**
     * Shows nothing without a member. Icons come first: every medal in member.pre, then the
     * new-user icon, level icons and wear icons.
     */
    private void setEnterRoomText(ChatRoomMessage data, HtmlTextView htmlTextView) {
        IMChatRoomMember member = data.getImChatRoomMember();
        if (member == null) {
            return;
        }
        String carName = member.getCar_name();
        SpannableStringBuilder style;
        String nickString = "" + member.getNick();
        style = new SpannableStringBuilder();
        List<UserMedalInfo> medalInfos = member.pre;
        if (medalInfos != null && medalInfos.size() > 0) {
            for (UserMedalInfo userMedalInfo : medalInfos) {
                appendMedalImage(htmlTextView, userMedalInfo.getUrl(), style);
            }
        }

        if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
            appendNewUserIcon(style, member.getIs_new_user_pic(), htmlTextView);
        }

        appendLevelIcons(style, member.getGender(), member.getCharm_level_pic(), member.getVideo_room_exper_level_pic(), htmlTextView);

        // 佩戴的图标
        appendWearIcons(style, member.getWear(), htmlTextView);

        String contentString;
        // With a car name, the text reads nick, room_driving, the car name in curly quotes, then
        // come_msg_tip_not_car, with nick and car in gold. Without a car, the nick and enter_room
        // are colored white from index 0, a range that also covers the icon placeholders before
        // them.
        if (!TextUtils.isEmpty(carName)) {
            contentString = '\u201c' + carName + '\u201d';
            style.append(" ").append(nickString);
            setColorSpan(style, style.toString().length() - nickString.length(), style.toString().length(), R.color.color_FFFFF600);
            style.append(" ").append(mContext.getResources().getString(R.string.room_driving)).append(" ");
            style.append(contentString);
            setColorSpan(style, style.toString().length() - contentString.length(), style.toString().length(), R.color.color_FFFFF600);
            style.append(" ").append(mContext.getResources().getString(R.string.come_msg_tip_not_car));
        } else {
            contentString = mContext.getResources().getString(R.string.enter_room);
            style.append(nickString);
            setColorSpan(style, 0, style.toString().length(), R.color.white);
            style.append(" ").append(contentString);
            setColorSpan(style, 0, style.toString().length(), R.color.white);
        }

        htmlTextView.setText(style);
    }

    /**
     * Returns without setting text when the attachment or member is null, or when the nick is
     * empty, leaving the row as convert cleared it.
     */
    private void setRoomTipText(HtmlTextView htmlTextView, RoomTipAttachment roomTipAttachment, IMChatRoomMember data) {

        SpannableStringBuilder style;
        style = new SpannableStringBuilder();
        if (roomTipAttachment == null || data == null) {
            return;
        }
        if (data.getVideo_room_exper_level() < 5 && data.getExper_level() < 5) {
            appendNewUserIcon(style, data.getIs_new_user_pic(), htmlTextView);
        }
        appendLevelIcons(style, data.getGender(), data.getCharm_level_pic(), data.getVideo_room_exper_level_pic(), htmlTextView);
        if (!StringUtils.isEmpty(data.getNick())) {
            String nickString = data.getNick();

            style.append(nickString);
            setColorSpan(style, style.toString().length() - nickString.length(), style.toString().length(), R.color.color_FFFFF600);

            String contentString = nickString;
            // Second code 21 appends room_shared and 22 appends room_attention_owner. Any other
            // code would repeat the nick, but convert calls this method only for 21 and 22.
            if (roomTipAttachment.getSecond() == 21) {
                contentString = " " + mContext.getResources().getString(R.string.room_shared);
            } else if (roomTipAttachment.getSecond() == 22) {
                contentString = " " + mContext.getResources().getString(R.string.room_attention_owner);
            }
            style.append(contentString);
            setColorSpan(style, style.toString().length() - contentString.length(), style.toString().length(), R.color.white);
            htmlTextView.setText(style);
        }
    }

    /**
     * A null member, or one whose account AvRoomDataManager.isOwner accepts, is shown as room_me.
     * Pieces are appended in a fixed order: medals, VIP badge, glory badge, new-user and level
     * icons, wear icons, then the gold "nick: " and the content.
     */
    private void setMemberMessageText(ChatRoomMessage data, HtmlTextView htmlTextView) {
        IMChatRoomMember member = data.getImChatRoomMember();

        String nickString;

        if (member == null) {
            nickString = mContext.getResources().getString(R.string.room_me);

        } else {
            if (AvRoomDataManager.get().isOwner(member.getAccount())) {
                nickString = mContext.getResources().getString(R.string.room_me);
            } else {
                nickString = member.getNick();
            }
        }

        SpannableStringBuilder style;

        style = new SpannableStringBuilder("");
        List<UserMedalInfo> medalList = member == null ? null : member.pre;
        if (medalList != null && medalList.size() > 0) {
            for (UserMedalInfo userMedalInfo : medalList) {
                appendMedalImage(htmlTextView, userMedalInfo.getUrl(), style);
            }
        }

        VipDetailInfo vip = member == null ? null : member.getVip();
        // Missing VIP info counts as grade 0, which shows no badge; any positive grade goes to
        // resolveSmallBadgeUrl and is drawn at 39x18 dp.
        int vipRiches = vip != null ? vip.getVipGrade() : 0;
        if (vipRiches > 0) {
            style.append("level_placeholder");
            UrlImageSpan span = new UrlImageSpan(mContext, VipBadges.VipBadgeProvider.resolveSmallBadgeUrl(vipRiches), htmlTextView);
            span.setFixedWidth(DensityUtils.dp2px(mContext, 39.0F));
            span.setFixedHeight(DensityUtils.dp2px(mContext, 18.0F));
            style.setSpan(span, style.toString().length() - 17, style.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(" ");
        }

        // The glory badge is 39x16 dp and is added only for a non-empty picture URL.
        if (member != null && member.getGlory_level_pic() != null && !member.getGlory_level_pic().isEmpty()) {
            style.append("level_placeholder");
            UrlImageSpan span = new UrlImageSpan(mContext, member.getGlory_level_pic(), htmlTextView);
            span.setFixedWidth(DensityUtils.dp2px(mContext, 39.0F));
            span.setFixedHeight(DensityUtils.dp2px(mContext, 16.0F));
            style.setSpan(span, style.toString().length() - 17, style.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(" ");
        }

        if (member != null) {
            if (member.getVideo_room_exper_level() < 5 && member.getExper_level() < 5) {
                appendNewUserIcon(style, member.getIs_new_user_pic(), htmlTextView);
            }

            appendLevelIcons(style, member.getGender(), member.getCharm_level_pic(), member.getVideo_room_exper_level_pic(), htmlTextView);
        }

        // 佩戴的图标
        appendWearIcons(style, member == null ? null : member.getWear(), htmlTextView);

        style.append(nickString).append(": ");
        setColorSpan(style, style.toString().length() - nickString.length() - 2, style.toString().length(), R.color.color_FFFFF600);
        // Mention messages go through appendAitMessage so the mentioned nick is highlighted; other
        // content is appended whole in white.
        if (data.isAitRoomMsg()) {
            appendAitMessage(style, data);
        } else {
            String contentString = data.getContent();

            style.append(contentString);
            setColorSpan(style, style.toString().length() - contentString.length(), style.toString().length(), R.color.white);
        }

        // 加载聊天气泡
        if (member != null) {
            NinePatchBitmapLoader.doLoadNinePatch(htmlTextView, member.getChatBgUrl());
        }
        htmlTextView.setText(style);
    }

    /**
     * Appends the new-user image at 20x20 dp only for a non-null URL, with no trailing space.
     */
    private void appendNewUserIcon(SpannableStringBuilder sp, String url, HtmlTextView tv) {
        if (url != null) {
            sp.append("level_placeholder");
            UrlImageSpan expSpan = new UrlImageSpan(mContext, url, tv);
            expSpan.setFixedWidth(DensityUtils.dp2px(mContext, 20.0F));
            expSpan.setFixedHeight(DensityUtils.dp2px(mContext, 20.0F));
            sp.setSpan(expSpan, sp.toString().length() - 17, sp.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Resolves a color resource through ContextCompat; exclusive bounds keep later appends from
     * taking on the color.
     */
    private void setColorSpan(SpannableStringBuilder style, int start, int end, int color) {
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Parses a hex string with Color.parseColor, using #FFFFFF for null; a string that fails to
     * parse throws to the caller.
     */
    private void setHexColorSpan(SpannableStringBuilder style, int start, int end, String hexColor) {
        style.setSpan(new ForegroundColorSpan(Color.parseColor(((hexColor == null) ? "#FFFFFF" : hexColor))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * The text is the system-message prefix in faded white, then the uid's role (room owner, else
     * admin, else nothing), then a faded status text.
     */
    private void setSystemMessageText(int second, RoomQueueMsgAttachment attachment, HtmlTextView htmlTextView) {
        String contentString = "";
        SpannableStringBuilder style;

        String uid = attachment.getUid();
        // 获取当前的身份，是主持还是管理
        String roleString = "";
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            roleString = mContext.getResources().getString(R.string.room_owner_text);
        } else if (AvRoomDataManager.get().isRoomAdmin(uid)) {
            roleString = mContext.getResources().getString(R.string.room_manager);
        }

        // [系统消息]
        String systemString = mContext.getString(R.string.room_sys_message);
        style = new SpannableStringBuilder(systemString);
        setColorSpan(style, 0, systemString.length(), R.color.white_alpha_54);
        // 角色
        style.append(roleString);
        setColorSpan(style, style.length() - roleString.length(), style.length(), R.color.white);
        // Codes 153 and 154 open and close the chat room; 155 and 156 block and turn on small gift
        // effects. Other codes leave the content empty, so only the prefix and role show.
        if (second == 155) {
            contentString = mContext.getString(R.string.blocked_small_gifts_effects);
        } else if (second == 156) {
            contentString = mContext.getString(R.string.turn_on_small_gifts_effects);
        } else if (second == 154) {
            contentString = mContext.getString(R.string.closed_the_chat_room);
        } else if (second == 153) {
            contentString = mContext.getString(R.string.open_the_chat_room);
        }
        style.append(contentString);
        setColorSpan(style, style.length() - contentString.length(), style.length(), R.color.white_alpha_54);
        htmlTextView.setText(style);
    }

    /**
     * View type ids returned by getItemViewType. SPECIAL_ITEM is the default text row the base
     * adapter creates from the constructor's layout.
     */
    private static class ItemViewType {
        static final int SPECIAL_ITEM = 0;
        static final int MINING_BANNER = 1;
        static final int TEXT_ITEM = 2;
        static final int BOX_GIFT = 3;
        static final int BOX_LUCKY = 4;
        static final int COMMUNITY_EVENT = 5;
    }

    /**
     * The first matching rule wins, so order matters. A sendTextReport message from a user with
     * VIP grade above 0 becomes TEXT_ITEM before any attachment is checked. Mining (73) and box
     * gift (74) need the sendMessageReport route, while lucky (34 with second 1) matches any
     * route. A null message and everything else get SPECIAL_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        ChatRoomMessage chatRoomMessage = getData().get(position);
        if (chatRoomMessage == null) {
            return ItemViewType.SPECIAL_ITEM;
        } else if (chatRoomMessage.getUserVipGrade() > 0 &&
                "sendTextReport".equalsIgnoreCase(chatRoomMessage.getRoute())) {
            return ItemViewType.TEXT_ITEM;
        } else if (chatRoomMessage.getAttachment() != null &&
                "sendMessageReport".equalsIgnoreCase(chatRoomMessage.getRoute()) &&
                chatRoomMessage.getAttachment().getFirst() == 73) {
            return ItemViewType.MINING_BANNER;
        } else if (chatRoomMessage.getAttachment() != null &&
                "sendMessageReport".equalsIgnoreCase(chatRoomMessage.getRoute()) &&
                chatRoomMessage.getAttachment().getFirst() == 74) {
            return ItemViewType.BOX_GIFT;
        } else if (chatRoomMessage.getAttachment() != null &&
                chatRoomMessage.getAttachment().getFirst() == 34 &&
                chatRoomMessage.getAttachment().getSecond() == 1) {
            return ItemViewType.BOX_LUCKY;
        } else if ("customize_room_activities".equalsIgnoreCase(chatRoomMessage.getRoute())) {
            return ItemViewType.COMMUNITY_EVENT;
        }
        return ItemViewType.SPECIAL_ITEM;
    }

    @Override
    public void addData(Collection<? extends ChatRoomMessage> newData) {
        // A list that was empty before this add counts as a first load.
        boolean isFirstLoad = false;
        if (!(mData.size() != 0)) {
            isFirstLoad = true;
        }
        this.mData.addAll(newData);
        boolean isNotifyDataSetChanged = false;
        int MaxDataCount = 800;
        try {
            // 超过上限时移除最早的三分之一消息
            if (mData.size() > MaxDataCount) {
                // The first 800 / 3 = 266 items are copied before removal because subList is a
                // view into mData, which removeAll changes. For example, 790 + 20 = 810 items
                // drops 266 and keeps 544. removeAll drops every element equal to one in the copy.
                List<ChatRoomMessage> list = new ArrayList<>(mData.subList(0, MaxDataCount / 3));
                mData.removeAll(list);
                isNotifyDataSetChanged = true;
            } else {
                isNotifyDataSetChanged = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("messageView", " add data limit fail = " + e.getMessage());
        }
        //第一次加载或裁剪过数据时全局刷新
        if (isFirstLoad || isNotifyDataSetChanged) {
            notifyDataSetChanged();
        } else {
            // Otherwise only the new rows are announced, offset by header views: 100 old items
            // plus 5 new ones with one header inserts at position 105 - 5 + 1 = 101, count 5.
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * A single activity replaces the stored message with the same actId in place and refreshes
     * only that row. Lists of any other size, or a single message with no match, are appended
     * through addData without a duplicate check; null does nothing.
     */
    public void updateActivityMessages(List<CustomActivityMessage> messages) {
        if (messages == null) return;
        if (messages.size() == 1) {
            for (int i = 0; i < mData.size(); i++) {
                ChatRoomMessage item = mData.get(i);
                if (item instanceof CustomActivityMessage && ((CustomActivityMessage) item).activity.getActId() == messages.get(0).activity.getActId()) {
                    mData.set(i, messages.get(0));
                    notifyItemChanged(i);
                    return;
                }
            }
        }
        addData(messages);
    }


    /**
     * The tag set in convert is the bound message, and ChatRoomTip rows are ignored. For
     * sendMessageReport the uid comes from the attachment: gift codes 3 and 12, tip 2, full
     * service 36, lottery 16, lucky gift 1 with second 1; other codes give no uid. Other routes
     * use the member's account.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ChatRoomMessage) {
            ChatRoomMessage roomMessage = (ChatRoomMessage) tag;
            String uid = "";
            String router = roomMessage.getRoute();
            if ("ChatRoomTip".equalsIgnoreCase(router)) {
                return;
            } else if ("sendMessageReport".equalsIgnoreCase(router)) {
                IMCustomAttachment attachment = roomMessage.getAttachment();
                if (attachment.getFirst() == 3 || attachment.getFirst() == 12) { // 礼物消息
                    GiftAttachment giftAttachment = (GiftAttachment) attachment;
                    uid = giftAttachment.getGiftReceiveInfo().getUid() + "";
                } else if (attachment.getFirst() == 2) {
                    RoomTipAttachment tipAttachment = (RoomTipAttachment) attachment;
                    uid = tipAttachment.getUid() + "";
                } else if (attachment.getFirst() == 36) {
                    CustomFullServiceAttachment fullServiceAttachment = (CustomFullServiceAttachment) attachment;
                    // A full-service message with a URL opens the link and leaves uid empty, so no
                    // user or report callback follows.
                    if (StringUtils.isNotEmpty(fullServiceAttachment.getUrl())) {
                        if (listener != null)
                            listener.onLinkClick(fullServiceAttachment.getUrl());
                    } else {
                        uid = fullServiceAttachment.getUid();
                    }
                } else if (attachment.getFirst() == 16) {
                    LotteryBoxAttachment lotteryAttachment = (LotteryBoxAttachment) attachment;
                    uid = lotteryAttachment.getUid() + "";
                } else if (attachment.getFirst() == 1 && attachment.getSecond() == 1) {
                    LuckyGiftAttachment attachment1 = (LuckyGiftAttachment) attachment;
                    uid = attachment1.getUid() + "";
                } else {
                    uid = null;
                }
            } else {
                IMChatRoomMember imChatRoomMember = roomMessage.getImChatRoomMember();
                if (imChatRoomMember != null) {
                    uid = imChatRoomMember.getAccount();
                }
            }
            // Only a non-empty uid other than "0" reaches the listener; the tapped view's id
            // chooses between report (iv_report) and user click.
            if (!StringUtils.isEmpty(uid) && !uid.equals("0")) {
                if (listener != null) {
                    if (view.getId() == R.id.iv_report) {
                        listener.onReportClick(Long.parseLong(uid));
                    } else {
                        listener.onUserClick(Long.parseLong(uid));
                    }
                }
            }
        } else {
            LogUtil.i(BaseQuickAdapter.TAG, "MessageAdapter onClick getTag is null or empty, please check it.");
        }
    }

    /**
     * Each special type gets its own binding and holder, all inflated without attaching to parent,
     * as RecyclerView requires of created item views. Unknown types fall back to the base
     * adapter's default layout.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemViewType.MINING_BANNER) {
            RoomChatMiningMsgBinding binding = RoomChatMiningMsgBinding.inflateInto(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new MiningMsgViewHolder(binding);
        } else if (viewType == ItemViewType.TEXT_ITEM) {
            ChatMsgItemBinding binding = ChatMsgItemBinding.inflateAttach(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new VipMsgViewHolder(binding);
        } else if (viewType == ItemViewType.BOX_GIFT) {
            RoomChatBoxMsgBinding binding = RoomChatBoxMsgBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new BoxGiftMsgViewHolder(binding);
        } else if (viewType == ItemViewType.BOX_LUCKY) {
            ListItemLuckyMsgBinding binding = ListItemLuckyMsgBinding.inflateWithGroup(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new LuckyMsgViewHolder(binding);
        } else if (viewType == ItemViewType.COMMUNITY_EVENT) {
            MsgItemCustomizeRoomActivitiesBinding binding = MsgItemCustomizeRoomActivitiesBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new CustomizeRoomViewHolder(binding);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Null items are skipped. Holders are recycled, so every shared view is reset before
     * branching: extras hidden, click targets and tags rebound, row click cleared, text and
     * background emptied and default padding set. A branch that sets no text leaves the row blank.
     */
    @Override
    protected void convert(BaseViewHolder holder, ChatRoomMessage item) {
        if (item == null) return;
        if (convertSpecialHolder(holder, item)) {
            return;
        }
        HtmlTextView content = holder.getView(R.id.tv_content);
        TextView translateView = holder.getView(R.id.tv_translate);
        View line = holder.getView(R.id.line);
        LinearLayout lineContent = holder.getView(R.id.line_content);
        ImageView reportIcon = holder.getView(R.id.iv_report);
        reportIcon.setVisibility(View.GONE);
        translateView.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        content.setOnClickListener(this);
        reportIcon.setOnClickListener(this);
        content.setTag(item);
        reportIcon.setTag(item);
        holder.itemView.setOnClickListener(null);
        content.setText("");
        content.setBackground(null);
        // The text colors from the first bind are stored on the view under the tv_content key and
        // restored on every bind, so a color set by the call, tip or rule branch does not carry
        // over to the next message shown in this holder.
        if (content.getTag(R.id.tv_content) == null) {
            content.setTag(R.id.tv_content, content.getTextColors());
        }
        content.setTextColor((ColorStateList) content.getTag(R.id.tv_content));
        // Chat text rows skip this default background because bindTextMessage picks one from the
        // chat frame.
        if (!"sendTextReport".equalsIgnoreCase(item.getRoute())) {
            lineContent.setBackgroundResource(R.drawable.shape_conner_20black_10dp);
        }
        if (BasicConfig.isDebug) {
            LogUtil.d("MessageAdapter", "convert: " + item.getRoute());
        }
        lineContent.setPaddingRelative(
                DensityUtils.dp2px(mContext, 5.0F),
                DensityUtils.dp2px(mContext, 5.0F),
                DensityUtils.dp2px(mContext, 12.0F),
                DensityUtils.dp2px(mContext, 5.0F)
        );
        // Call and ChatRoomTip messages show raw content in the select color with 12 dp start
        // padding; tips also get the room's hint background.
        if ("call".equalsIgnoreCase(item.getRoute())) {
            lineContent.setPaddingRelative(
                    DensityUtils.dp2px(mContext, 12.0F),
                    DensityUtils.dp2px(mContext, 5.0F),
                    DensityUtils.dp2px(mContext, 12.0F),
                    DensityUtils.dp2px(mContext, 5.0F)
            );
            content.setTextColor(mContext.getResources().getColor(R.color.color_select));
            content.setText(item.getContent());
        } else if ("ChatRoomTip".equalsIgnoreCase(item.getRoute())) {
            lineContent.setPaddingRelative(
                    DensityUtils.dp2px(mContext, 12.0F),
                    DensityUtils.dp2px(mContext, 5.0F),
                    DensityUtils.dp2px(mContext, 12.0F),
                    DensityUtils.dp2px(mContext, 5.0F)
            );
            content.setTextColor(mContext.getResources().getColor(R.color.color_select));
            content.setText(item.getContent());
            setRoomHintBackground(lineContent);
        } else if ("sendTextReport".equalsIgnoreCase(item.getRoute())) {// 聊天
            bindTextMessage(holder, item);
        } else if ("chatRoomMemberIn".equalsIgnoreCase(item.getRoute())) {  // 某某进入房间，显示在消息栏
            setEnterRoomText(item, content);
        } else if ("sendPkMsg".equalsIgnoreCase(item.getRoute())) {
            setPkText(item.getContent(), content);
        } else if ("roomLuckyBagCreate".equalsIgnoreCase(item.getRoute())) {
            setLuckyBagText(item, content);
        } else if ("sendMessageReport".equalsIgnoreCase(item.getRoute())) {
            // Attachment first codes pick the builder: 2 tips (seconds 21 and 22 only), 3 single
            // gift, 12 multi gift, 9 face, 16 lottery, 4 room rule, 8 system queue message, 35
            // with second 1 and 10000 HTML, 36 full service, 37 couple on mic. Other codes leave
            // the row empty.
            IMCustomAttachment attachment = item.getAttachment();
            if (attachment.getFirst() == 2) {
                if (attachment.getSecond() == 21
                        || attachment.getSecond() == 22) {
                    RoomTipAttachment tipAttachment = (RoomTipAttachment) attachment;
                    setRoomTipText(content, tipAttachment, item.getImChatRoomMember());
                }
            } else if (attachment.getFirst() == 3) {
                setGiftText(content, item);
            } else if (attachment.getFirst() == 12) {
                setMultiGiftText(content, item);
            } else if (attachment.getFirst() == 9) {
                setFaceText(content, item);
            } else if (attachment.getFirst() == 16) {
                setLotteryBoxText((LotteryBoxAttachment) attachment, content);
            } else if (attachment.getFirst() == 4) {
                if (attachment instanceof RoomRuleAttachment) {
                    content.setTextColor(mContext.getResources().getColor(R.color.color_FFFFF600));
                    RoomRuleAttachment ruleAttachment = (RoomRuleAttachment) attachment;
                    content.setText(ruleAttachment.getRule());
                }
                // Rule rows use the room hint background like tips, with 12 dp padding on the
                // plain shape; the loaded nine-patch switches the padding to 18/10/12/10 dp when
                // it arrives.
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo != null) {
                    if (TextUtils.isEmpty(roomInfo.hintPic)) {
                        lineContent.setPaddingRelative(
                                DensityUtils.dp2px(mContext, 12.0F),
                                DensityUtils.dp2px(mContext, 5.0F),
                                DensityUtils.dp2px(mContext, 12.0F),
                                DensityUtils.dp2px(mContext, 5.0F)
                        );
                        lineContent.setBackgroundResource(R.drawable.shape_conner_20black_10dp);
                    } else {
                        JaveCallCoroutine.INSTANCE.loadPatchNiceByScope(mContext, roomInfo.hintPic, new Function1<Drawable, Unit>() {
                            @Override
                            public Unit invoke(Drawable drawable) {
                                lineContent.setBackground(drawable);
                                lineContent.setPaddingRelative(
                                        DensityUtils.dp2px(mContext, 18.0F),
                                        DensityUtils.dp2px(mContext, 10.0F),
                                        DensityUtils.dp2px(mContext, 12.0F),
                                        DensityUtils.dp2px(mContext, 10.0F)
                                );
                                return null;
                            }
                        });
                    }
                }
            } else if (attachment.getFirst() == 8) {
                RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) attachment;
                setSystemMessageText(attachment.getSecond(), roomQueueMsgAttachment, content);
            } else if (attachment.getFirst() == 35) {
                if (attachment.getSecond() == 1) {
                    RoomHtmlTextAttachment htmlTextAttachment = (RoomHtmlTextAttachment) attachment;
                    setHtmlTextAttachment(htmlTextAttachment, content);
                }
            } else if (attachment.getFirst() == 10000) {
                RoomHtmlTextAttachment htmlTextAttachment = (RoomHtmlTextAttachment) attachment;
                setHtmlTextAttachmentAlt(htmlTextAttachment, content);
            } else if (attachment.getFirst() == 36) {
                setFullServiceAttachmentText(content, item);
            }else if (attachment.getFirst() == 37) {
                setCoupleUpMicText(content, item);
            }
        }
    }

    /**
     * Picks the row background from the message's chat frame, then shows the user's own messages
     * as plain text. Messages from others also get the translate text, divider and report icon,
     * and a row click starts or toggles translation. Errors are logged and the row may stay partly
     * bound.
     */
    private void bindTextMessage(BaseViewHolder holder, ChatRoomMessage item) {
        try {
            HtmlTextView content = holder.getView(R.id.tv_content);
            TextView translateView = holder.getView(R.id.tv_translate);
            LinearLayout lineContent = holder.getView(R.id.line_content);
            View line = holder.getView(R.id.line);
            ImageView reportIcon = holder.getView(R.id.iv_report);
            IMChatRoomMember imChatRoomMember = item.getImChatRoomMember();
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            String chatFrameUrl = item.getChatFrameUrl();
            try {
                // A frame URL loads a nine-patch asynchronously with 18/10/12/10 dp padding; no
                // URL restores the default shape and 5/5/12/5 dp padding.
                if (chatFrameUrl != null && !chatFrameUrl.isEmpty()) {
                    JaveCallCoroutine.INSTANCE.loadPatchNiceByScope(mContext, chatFrameUrl,
                            new Function1<Drawable, Unit>() {
                                @Override
                                public Unit invoke(Drawable drawable) {
                                    lineContent.setBackground(drawable);
                                    lineContent.setPaddingRelative(
                                            DensityUtils.dp2px(mContext, 18.0F),
                                            DensityUtils.dp2px(mContext, 10.0F),
                                            DensityUtils.dp2px(mContext, 12.0F),
                                            DensityUtils.dp2px(mContext, 10.0F)
                                    );
                                    return null;
                                }
                            });
                } else {
                    lineContent.setBackgroundResource(R.drawable.shape_conner_20black_10dp);
                    lineContent.setPaddingRelative(
                            DensityUtils.dp2px(mContext, 5.0F),
                            DensityUtils.dp2px(mContext, 5.0F),
                            DensityUtils.dp2px(mContext, 12.0F),
                            DensityUtils.dp2px(mContext, 5.0F)
                    );
                }
                // Compares the member account with the logged-in uid as strings, so "1001" matches
                // uid 1001. A match returns before the translate and report views are shown, so
                // they stay hidden as convert left them.
                if ((imChatRoomMember != null) && (userInfo != null)
                        && (imChatRoomMember.getAccount().equals("" + userInfo.getUid()))) {
                    setMemberMessageText(item, content);
                    return;
                }
                // Computed once and captured by the click handler, so the cache key and the
                // request both use the text without the mentioned nick.
                final String plainContent = getPlainContent(item);
                holder.itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void singleClick(View v) {
                        // Without a cached translation a request is sent and its reply shows the
                        // result. Otherwise the flag picks the text shown and is flipped after
                        // that, making each click toggle between the original and the
                        // translation.
                        if (translateCache.get(plainContent) == null) {
                            translateMessage(plainContent, item, content, translateView, line);
                            return;
                        }
                        // Trace after a successful request, which leaves the flag false: the first
                        // cached click shows the hint and sets the flag true, and the next click
                        // shows the translation and sets it false again.
                        item.setTranslate(translateCache.get(plainContent));
                        translateView.setText(item.isShowOriginText() ? item.getTranslate() : mContext.getString(R.string.click_to_translate));
                        item.setShowOriginText(!item.isShowOriginText());
                    }
                });
                // On every rebind the cached translation is shown when one exists, whatever the
                // message's flag says; otherwise the hint is shown.
                String translateText = translateCache.get(plainContent);
                if (translateText == null) {
                    translateView.setText(translateHint);
                } else {
                    translateView.setText(translateText);
                }
                translateView.setVisibility(View.VISIBLE);
                reportIcon.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                setMemberMessageText(item, content);
            } catch (Exception e) {
                LogUtil.i(BaseQuickAdapter.TAG, e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            LogUtil.i(BaseQuickAdapter.TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends plainContent to TranslateHelper. A result equal to the message's full content is
     * ignored, so the hint stays. A different result is stored on the message and in the cache,
     * shown in translateView, and the flag is set to false. A failure redraws the content text
     * through setMemberMessageText.
     */
    private void translateMessage(String plainContent, ChatRoomMessage item, HtmlTextView content, TextView translateView, View line) {
        TranslateHelper.INSTANCE.translate(plainContent, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean needTranslate = !result.equals(item.getContent());
                if (needTranslate) {
                    LogUtil.d(BaseQuickAdapter.TAG, "->need translate->" + needTranslate);
                    item.setTranslate(result);
                    translateView.setText(result);
                    translateCache.put(plainContent, result);
                    item.setShowOriginText(false);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                setMemberMessageText(item, content);
            }
        });
    }

    private String getPlainContent(ChatRoomMessage item) {
        if (item == null || item.getContent() == null) {
            return "";
        }
        String content = item.getContent();
        if (item.isAitRoomMsg()) {
            try {
                return content.replace(item.getAitNick(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Appends every worn icon in list order; a null or empty list adds nothing.
     */
    private void appendWearIcons(SpannableStringBuilder style, List<String> wear, HtmlTextView htmlTextView) {
        if (!CollectionUtils.isEmpty(wear)) {
            for (String s : wear) {
                appendMedalIcon(style, s, htmlTextView);
            }
        }
    }

}
