/*
 * Picks the view holder class that draws a message. Text and tip messages go to the text holder
 * and images to the picture holder before the registry is consulted, so registering an attachment
 * class cannot change how those are drawn. Other messages look up their attachment's class in a
 * static map filled by register, walking up its superclasses, and fall back to the unknown holder.
 */
package com.netease.nim.uikit.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Which view holder draws a message: custom messages by their attachment class (or its nearest
 * registered superclass), the others by their message type.
 */
public final class MsgViewHolderFactory {

    /**
     * Read and written only inside the two static synchronized methods, so the class lock guards
     * it.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders =
            new HashMap<>();

    private MsgViewHolderFactory() {
    }

    /**
     * A second registration for the same attachment class replaces the first.
     */
    public static synchronized void register(Class<? extends MsgAttachment> attach,
                                             Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static synchronized Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        switch (message.getMsgType()) {
            case text:
            case tip:
                return MsgViewHolderText.class;
            case image:
                return MsgViewHolderPicture.class;
            default:
                break;
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            Class<?> clazz = attachment.getClass();
            // Example: for an attachment of class B extending A, with only A registered, B misses
            // and A hits. Object itself is never looked up, and a null attachment goes straight to
            // the unknown holder.
            while (clazz != null && clazz != Object.class) {
                Class<? extends MsgViewHolderBase> holder = viewHolders.get(clazz);
                if (holder != null) {
                    return holder;
                }
                clazz = clazz.getSuperclass();
            }
        }
        return MsgViewHolderUnknown.class;
    }
}
