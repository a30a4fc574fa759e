/*
 * Groups the data for a home live page: a front room list, the main room list, a country list and
 * a banner list. Each list is set and read as a whole through its own setter and getter. toString
 * prints all four, relying on each list's own toString.
 */
package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public class HomeLiveInfo {

    /**
     * No list is initialised here, so each getter returns null until its setter has run.
     */
    private List<HomeRoom> fontRoomList;

    private List<HomeRoom> roomList;

    //国家
    private List<CountryInfo> countryList;

    private List<BannerInfo> masterBanner;

    public List<CountryInfo> getCountryList() {
        return countryList;
    }

    public List<HomeRoom> getFontRoomList() {
        return fontRoomList;
    }

    public List<BannerInfo> getMasterBanner() {
        return masterBanner;
    }

    public List<HomeRoom> getRoomList() {
        return roomList;
    }


    public void setCountryList(List<CountryInfo> countryList) {
        this.countryList = countryList;
    }

    public void setFontRoomList(List<HomeRoom> fontRoomList) {
        this.fontRoomList = fontRoomList;
    }

    public void setMasterBanner(List<BannerInfo> masterBanner) {
        this.masterBanner = masterBanner;
    }

    public void setRoomList(List<HomeRoom> roomList) {
        this.roomList = roomList;
    }

    @Override
    public String toString() {
        return "HomeLiveInfo{" +
                "fontRoomList=" + fontRoomList +
                ", roomList=" + roomList +
                ", countryList=" + countryList +
                ", masterBanner=" + masterBanner +
                '}';
    }
}
