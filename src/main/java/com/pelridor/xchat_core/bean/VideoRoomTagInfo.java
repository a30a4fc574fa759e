/*
 * Describes one video room tag as a mutable bean of fifteen private fields. Each field has one
 * getter and one setter that read or write it as stored, with no checks and no derived values. The
 * boolean fields use is-style getters, while isHot is an int read through getIsHot, so callers
 * compare it as a number rather than test it as a flag. toString lists every field for logging.
 */
package com.pelridor.xchat_core.bean;

public class VideoRoomTagInfo {
    /**
     * Held as a single String, not a collection; this class reads nothing out of it.
     */
    private String children;
    /**
     * A long, so values beyond the int range fit; the class attaches no unit to it.
     */
    private long createTime;
    private String defPic;
    private String description;
    private int id;
    private int isHot;
    /**
     * istop and status are primitives, so they read false until they are set, and their getters
     * are isIstop and isStatus.
     */
    private boolean istop;
    private String name;
    private String optPic;
    private String pict;
    private int seq;
    private boolean status;
    private int tmpint;
    private String tmpstr;
    private int type;

    public String getChildren() {
        return this.children;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDefPic() {
        return this.defPic;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the raw int; the class does not limit it to 0 or 1.
     */
    public int getIsHot() {
        return this.isHot;
    }

    public String getName() {
        return this.name;
    }

    public String getOptPic() {
        return this.optPic;
    }

    public String getPict() {
        return this.pict;
    }

    public int getSeq() {
        return this.seq;
    }

    public int getTmpint() {
        return this.tmpint;
    }

    public String getTmpstr() {
        return this.tmpstr;
    }

    public int getType() {
        return this.type;
    }

    public boolean isIstop() {
        return this.istop;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefPic(String defPic) {
        this.defPic = defPic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptPic(String optPic) {
        this.optPic = optPic;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTmpint(int tmpint) {
        this.tmpint = tmpint;
    }

    public void setTmpstr(String tmpstr) {
        this.tmpstr = tmpstr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        // Prints all fifteen fields and quotes the string ones; a null string appears as null
        // inside the quotes.
        return "VideoRoomTagInfo{id=" + this.id + ", name='" + this.name + '\'' + ", pict='" + this.pict + '\'' + ", seq=" + this.seq + ", type=" + this.type + ", status=" + this.status + ", istop=" + this.istop + ", createTime=" + this.createTime + ", description='" + this.description + '\'' + ", tmpint=" + this.tmpint + ", tmpstr='" + this.tmpstr + '\'' + ", children='" + this.children + '\'' + ", optPic='" + this.optPic + '\'' + ", defPic='" + this.defPic + '\'' + ", isHot=" + this.isHot + '}';
    }
}
