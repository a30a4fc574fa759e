package com.pelridor.xchat_core.home;

import java.io.Serializable;
import java.util.List;

/**
 * A banner: its picture and where a tap leads (skipType 2 room, 3 web page, 5 / 6 app pages; the
 * target in skipUri). entryType tells the page where the banner was shown.
 */
public class BannerInfo implements Serializable {

    private String bannerPic;
    private int skipType;
    private String skipUri;
    private EntryType entryType;
    private List<BannerHeadwearInfo> bannerFillList;

    public String getBannerPic() {
        return bannerPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public EntryType getEntryType() {
        return entryType;
    }

    public void setEntryType(EntryType entryType) {
        this.entryType = entryType;
    }

    public List<BannerHeadwearInfo> getBannerFillList() {
        return bannerFillList;
    }
}
