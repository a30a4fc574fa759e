/*
 * Holds one medal's detail text, time value, image url and grade as plain fields with getters,
 * setters and a toString that prints all four.
 */
package com.pelridor.xchat_core.user.bean;

public class MedalDetailInfo {

    /**
     * detail : 达人
     * time : 1234567
     * grade : 1
     */


    private String detail;
    /**
     * A long, so large time values fit without overflow.
     */
    private long time;
    private String url;
    private int grade;

    // 0=Unknow ;1= 达人; 2 =专家; 3= 骑士; 4= 其顿; 5=女王;6=国王
    public String getDetail() {
        return detail;
    }


    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Stores any int as given; nothing checks it against the grade list noted above getDetail.
     */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    @Override
    public String toString() {
        return "MedalDetailInfo{" +
                "detail='" + detail + '\'' +
                ", time=" + time +
                ", url='" + url + '\'' +
                ", grade=" + grade +
                '}';
    }
}
