/*
 * Gson target for a payload that bundles language options, two room lists, banners, a flat country
 * list, grouped countries and a matchDiamond string. Gson fills the fields by reflection, so the
 * getters and setters serve callers only. Several fields accept an alternate JSON key, which lets
 * two response shapes fill the same list. CountryListDTO describes one country with a name field
 * per language suffix, HomeCountryGroup nests such entries under a group key, and both implement
 * ICountryInfo.
 */
package com.pelridor.xchat_core.home;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.user.bean.HomeLanguage;

import java.io.Serializable;
import java.util.List;

public class VideoInfoWrap {

    /**
     * Public and without accessors, so outside code reads and writes the field itself.
     */
    @SerializedName(value = "languageList")
    public List<HomeLanguage> languageList;
    /**
     * Gson accepts either "roomList" or "tagRoomList" here; if a response carries both, the value
     * that appears last in the JSON wins.
     */
    @SerializedName(alternate = "tagRoomList", value = "roomList")
    private List<HomeRoom> roomList;
    /**
     * Same pattern: either "recommendList" or "fontRoomList" fills this field.
     */
    @SerializedName(alternate = "fontRoomList", value = "recommendList")
    private List<HomeRoom> recommendList;
    /**
     * Filled from either "masterBanner" or "banner".
     */
    @SerializedName(alternate = "banner", value = "masterBanner")
    private List<BannerInfo> masterBanner;
    @SerializedName("countryList")
    private List<CountryListDTO> countryList;
    /**
     * Has no annotation, so Gson matches the JSON key "matchDiamond" by the field name. It is kept
     * as a String, so no numeric parsing happens here.
     */
    private String matchDiamond;

    /**
     * Like the other lists, this stays null when its key is missing, and the getter returns the
     * stored reference itself rather than a copy.
     */
    @SerializedName(value = "countryGroupList")
    private List<HomeCountryGroup> countryGroupList;

    public List<HomeCountryGroup> getCountryGroupList() {
        return countryGroupList;
    }

    public void setCountryGroupList(List<HomeCountryGroup> countryGroupList) {
        this.countryGroupList = countryGroupList;
    }

    public List<CountryListDTO> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryListDTO> countryList) {
        this.countryList = countryList;
    }

    public String getMatchDiamond() {
        return matchDiamond;
    }

    public void setMatchDiamond(String matchDiamond) {
        this.matchDiamond = matchDiamond;
    }

    public List<HomeRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HomeRoom> roomList) {
        this.roomList = roomList;
    }

    public List<HomeRoom> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HomeRoom> recommendList) {
        this.recommendList = recommendList;
    }

    public List<BannerInfo> getMasterBanner() {
        return masterBanner;
    }

    public void setMasterBanner(List<BannerInfo> masterBanner) {
        this.masterBanner = masterBanner;
    }

    /**
     * One country: ids and codes, an icon, a sort value, and one name field per language suffix.
     * It is Serializable with no serialVersionUID, so its serialized form is tied to the field
     * layout and changes when fields are added or removed.
     */
    public static class CountryListDTO implements Serializable, ICountryInfo {

        @SerializedName("continent")
        private int continent;
        @SerializedName("countryCode")
        private String countryCode;
        @SerializedName("countryIcon")
        private String countryIcon;
        @SerializedName("countryId")
        private int countryId;
        @SerializedName("countryLanguage")
        private int countryLanguage;
        @SerializedName("countryName")
        private String countryName;
        @SerializedName("countryNameAr")
        private String countryNameAr;
        @SerializedName("countryNameCn")
        private String countryNameCn;
        @SerializedName("countryNameEs")
        private String countryNameEs;
        @SerializedName("countryNameIn")
        private String countryNameIn;
        @SerializedName("countryNamePt")
        private String countryNamePt;
        @SerializedName("countryNameTh")
        private String countryNameTh;
        @SerializedName("countryNameTw")
        private String countryNameTw;
        @SerializedName("countryNameVi")
        private String countryNameVi;
        @SerializedName("countryShort")
        private String countryShort;
        /**
         * Stored as received; this class never sorts by it.
         */
        @SerializedName("sort")
        private int sort;
        /**
         * Gson builds this class through its implicit no-arg constructor, so the initializer runs
         * and groupValue stays "" when the key is absent. It is public and has no getter.
         */
        @SerializedName("groupValue")
        public String groupValue = "";

        public int getContinent() {
            return continent;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        public int getCountryId() {
            return countryId;
        }

        public int getCountryLanguage() {
            return countryLanguage;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCountryNameAr() {
            return countryNameAr;
        }

        public String getCountryNameCn() {
            return countryNameCn;
        }

        public String getCountryNameEs() {
            return countryNameEs;
        }

        public String getCountryNameIn() {
            return countryNameIn;
        }

        public String getCountryNamePt() {
            return countryNamePt;
        }

        public String getCountryNameTh() {
            return countryNameTh;
        }

        public String getCountryNameTw() {
            return countryNameTw;
        }

        public String getCountryNameVi() {
            return countryNameVi;
        }

        public String getCountryShort() {
            return countryShort;
        }

        public int getSort() {
            return sort;
        }

        public void setContinent(int continent) {
            this.continent = continent;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryIcon(String countryIcon) {
            this.countryIcon = countryIcon;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public void setCountryLanguage(int countryLanguage) {
            this.countryLanguage = countryLanguage;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCountryNameAr(String countryNameAr) {
            this.countryNameAr = countryNameAr;
        }

        public void setCountryNameCn(String countryNameCn) {
            this.countryNameCn = countryNameCn;
        }

        public void setCountryNameEs(String countryNameEs) {
            this.countryNameEs = countryNameEs;
        }

        public void setCountryNameIn(String countryNameIn) {
            this.countryNameIn = countryNameIn;
        }

        public void setCountryNamePt(String countryNamePt) {
            this.countryNamePt = countryNamePt;
        }

        public void setCountryNameTh(String countryNameTh) {
            this.countryNameTh = countryNameTh;
        }

        public void setCountryNameTw(String countryNameTw) {
            this.countryNameTw = countryNameTw;
        }

        public void setCountryNameVi(String countryNameVi) {
            this.countryNameVi = countryNameVi;
        }

        public void setCountryShort(String countryShort) {
            this.countryShort = countryShort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Groups countries under a group key: one CountryListDTO in countryInfo and a nested
     * countryList. Unlike CountryListDTO it is not Serializable, and it has only public fields,
     * which Gson fills directly.
     */
    public static class HomeCountryGroup  implements ICountryInfo {
        @SerializedName("group")
        public String group;
        @SerializedName("countryInfo")
        public CountryListDTO countryInfo;
        @SerializedName("countryList")
        public List<CountryListDTO> countryList;
    }
}
