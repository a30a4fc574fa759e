/*
 * Callbacks for following a user, cancelling a follow and checking whether a user is followed,
 * each with a success method and a failure method carrying an error text.
 */
package com.pelridor.xchat_core.praise;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Follow (praise) events of PraiseCoreImpl.
 */
public interface IPraiseClient extends ICoreClient {

    void onPraise(String likedUid);

    void onPraiseFaith(String likedUid, String error);

    void onCanceledPraise(String likedUid, boolean showNotice);

    void onCanceledPraiseFaith(String likedUid, String error);

    void onIsLiked(boolean isLiked, String uid);

    void onIsLikedFail(String uid, String error);
}
