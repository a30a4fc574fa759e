/*
 * Gson-mapped video call pricing data: a diamond value kept as a string, a level, the current
 * price and a list of price options.
 */
package com.mivafen.mobile.ui.match.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoCallPriceInfo implements Serializable {

    @SerializedName("diamond")
    private String diamond;

    @SerializedName("lv")
    private int lv;

    /**
     * Boxed Long, so it stays null when the JSON has no "price" key; unboxing it without a check
     * would throw.
     */
    @SerializedName("price")
    private Long price;

    /**
     * Holds Integers while price is a Long, so comparing the two needs a conversion.
     */
    @SerializedName("priceList")
    private List<Integer> priceList;

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public List<Integer> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<Integer> priceList) {
        this.priceList = priceList;
    }
}
