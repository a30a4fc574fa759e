/*
 * Describes one splash entry: an image reference, a link, an integer type, a fill mode and an
 * optional list of banner headwear items. pict, link and type go through accessors. bannerFillList
 * and fillType are public fields that other code reads and writes directly. Like the other classes
 * here, it is Serializable so it can travel inside InitInfo.
 */
package com.pelridor.xchat_core.initial;

import com.pelridor.xchat_core.home.BannerHeadwearInfo;

import java.io.Serializable;
import java.util.List;

public class SplashComponent implements Serializable {
    private String pict;
    private String link;

    private int type;


   /**
    * Starts as null rather than an empty list, so callers must check for null before iterating;
    * toString includes this list but leaves out fillType.
    */
   public List<BannerHeadwearInfo> bannerFillList = null;
    //0 不填充，1 平铺，2保持高宽比填充周边
    public int fillType;

    public String getLink() {
        return link;
    }

    public String getPict() {
        return pict;
    }

    public int getType() {
        return type;
    }


    public void setLink(String link) {
        this.link = link;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "SplashComponent{" +
                "pict='" + pict + '\'' +
                ", link='" + link + '\'' +
                ", bannerFillList=" + bannerFillList +
                ", type=" + type +
                '}';
    }
}
