/*
 * Gson-mapped prize payload made of three parts: a single gift, a list of prize entries read from
 * the "list" key, and a list of message strings. Each entry is a PrizeDataInfo, which also carries
 * UI state (a selection flag and a decoded Bitmap) and can be sorted by its seq field.
 */
package com.mivafen.mobile.ui.match.info;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrizeInfo implements Serializable {

    /**
     * Shares the entry type used in list, so a lone gift and a listed prize have the same fields.
     */
    private PrizeDataInfo gift;

    @SerializedName("list")
    private List<PrizeDataInfo> list;

    /**
     * Plain text lines held as given; the class neither formats nor checks them.
     */
    private List<String> message;

    public PrizeDataInfo getGift() {
        return gift;
    }

    public void setGift(PrizeDataInfo gift) {
        this.gift = gift;
    }

    public List<PrizeDataInfo> getList() {
        return list;
    }

    public void setList(List<PrizeDataInfo> list) {
        this.list = list;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    /**
     * Combines the server fields with client-side state. The selection flag and the bitmap are
     * changed through setters while the entry is shown. Comparable, so Collections.sort orders
     * entries by seq.
     */
    public static class PrizeDataInfo implements Serializable, Comparable<PrizeDataInfo>{
        @SerializedName("dayOrNum")
        private int dayOrNum;

        @SerializedName("giftId")
        private int giftId;

        /**
         * An int with no SerializedName annotation, unlike url, which holds the image address as a
         * string.
         */
        private int icon;

        private String name;

        private String note;

        /**
         * The field is named isSelected while its setter is setSelected, so code that maps by
         * field name sees "isSelected".
         */
        private boolean isSelected;

        @SerializedName("seq")
        private int seq;

        @SerializedName("type")
        private int type;

        @SerializedName("url")
        private String url;

        /**
         * Marked transient, so Java serialization skips it and Gson does not fill it by default.
         * After deserialization it is null until setBitmap is called.
         */
        private transient Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public int getDayOrNum() {
            return dayOrNum;
        }

        public void setDayOrNum(int dayOrNum) {
            this.dayOrNum = dayOrNum;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int compareTo(PrizeDataInfo o) {
            // Sorts in ascending seq order. For example, seq 2 compared with seq 5 gives -3, so
            // the entry with seq 2 sorts first.
            return this.seq - o.seq;
        }
    }

}
