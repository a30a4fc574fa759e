/*
 * Holds a sign flag, a day and a price kept as strings rather than numbers, and an int type, with
 * plain getters and setters.
 */
package com.pelridor.xchat_core.room.bean.background;

public class CustomBackgroundInfo {

    private boolean sign;
    private String day;
    private String price;
    private int type;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out type, so two entries that differ only in type print the same.
     */
    @Override
    public String toString() {
        return "CustomBackgroundInfo{" +
                "sign=" + sign +
                ", day='" + day + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
