package com.pelridor.xchat_core.im.custom.bean;

/**
 * A lucky or box gift result shown in the gift detail banners.
 */
public interface IGiftViewDetailsInfo {

    long getUid();

    double getProportion();

    double getOutputGold();
}
