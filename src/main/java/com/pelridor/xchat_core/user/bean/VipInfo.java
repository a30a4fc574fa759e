/*
 * Holds a user's VIP membership, with the uid, grade value and expiry time, plus a nested
 * VipDTOBean for the tier's names, picture, bound item ids and privilege flags. Both classes are
 * Parcelable beans. In each, writeToParcel is matched by a protected Parcel constructor that reads
 * the values back in the same order, and each CREATOR calls that constructor. Neither class
 * declares another constructor, so code outside this package and its subclasses can't create one
 * with new. For that code, CREATOR is the public way to obtain an instance.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户VIP信息
 */
public class VipInfo implements Parcelable {
    //用户uid
    private int uid;
    //用户VIP等级值
    private int vipGrade;
    //VIP过期时间
    private long expireTime;

    /**
     * VIP等级详情
     */
    private VipDTOBean vipDTO;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * expireTime is stored exactly as given. Nothing here compares it with the current time or
     * converts its unit.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public VipDTOBean getVipDTO() {
        return vipDTO;
    }

    /**
     * Replaces the nested tier details by reference, without copying the bean.
     */
    public void setVipDTO(VipDTOBean vipDTO) {
        this.vipDTO = vipDTO;
    }

    /**
     * Nests vipDTO through its own toString, or prints null when it is unset.
     */
    @Override
    public String toString() {
        return "VipInfo{" +
                "uid=" + uid +
                ", vipGrade=" + vipGrade +
                ", expireTime=" + expireTime +
                ", vipDTO=" + vipDTO +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid and vipGrade as ints and expireTime as a long, in that order. The Parcel
     * constructor must read the same sequence, since a Parcel keeps no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.vipGrade);
        dest.writeLong(this.expireTime);
    }

    /**
     * Reads uid, vipGrade and expireTime in writeToParcel's order. Fields not read here keep their
     * Java defaults.
     */
    protected VipInfo(Parcel in) {
        this.uid = in.readInt();
        this.vipGrade = in.readInt();
        this.expireTime = in.readLong();
    }

    /**
     * Android finds this CREATOR to rebuild a VipInfo from a Parcel. newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<VipInfo> CREATOR = new Parcelable.Creator<VipInfo>() {
        @Override
        public VipInfo createFromParcel(Parcel source) {
            return new VipInfo(source);
        }

        @Override
        public VipInfo[] newArray(int size) {
            return new VipInfo[size];
        }
    };

    /**
     * Holds the tier details nested in VipInfo as a separate Parcelable, so it can be parceled on
     * its own through its CREATOR. Its five privilege flags start false, so each isHas getter
     * returns false until its setter is called.
     */
    public static class VipDTOBean implements Parcelable {
        /**
         * id：用户的VIP等级数据ID
         * vipGrade：VIP等级, 1-5, 1: 第一层, 2: 第二层, 3: 第三层, 4:第四层, 5:第五层
         * vipName：VIP等级名称
         * vipNameAr: vip阿文名字
         * vipNameVi: vip越南文名字
         * vipNameIn: vip印度文名字
         * vipPic：VIP头像
         * status：状态只能为false:0和true:1
         * medalId：绑定的勋章ID
         * headwearId：绑定的头饰ID
         * chatBgId：绑定的聊天框背景ID
         * hasEntranceEffect：是否有入场特效
         * hasVipGift：是否有专属礼物
         * hasVipSeat：是否有VIP专享位
         * hasAntiKick：是否可以免疫踢
         * hasAntiMute：是否可以免疫禁言
         */
        private int id;
        private int vipGrade;
        private String vipName;
        private String vipNameAr;
        private String vipNameVi;
        private String vipNameIn;
        private String vipPic;
        /**
         * status is parceled as a single byte, 1 for true and 0 for false, which matches the two
         * values in the note above.
         */
        private boolean status;
        private int medalId;
        /**
         * headwearId is typed Object, so the getter returns whatever was set, and callers must
         * check its type before use.
         */
        private Object headwearId;
        private int chatBgId;
        private boolean hasEntranceEffect = false;
        private boolean hasVipGift = false;
        private boolean hasVipSeat = false;
        private boolean hasAntiKick = false;
        private boolean hasAntiMute = false;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVipGrade() {
            return vipGrade;
        }

        /**
         * Any int is accepted here. The note above lists 1 to 5 as the tier values.
         */
        public void setVipGrade(int vipGrade) {
            this.vipGrade = vipGrade;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public String getVipNameAr() {
            return vipNameAr;
        }

        public void setVipNameAr(String vipNameAr) {
            this.vipNameAr = vipNameAr;
        }

        public String getVipNameVi() {
            return vipNameVi;
        }

        public void setVipNameVi(String vipNameVi) {
            this.vipNameVi = vipNameVi;
        }

        public String getVipNameIn() {
            return vipNameIn;
        }

        public void setVipNameIn(String vipNameIn) {
            this.vipNameIn = vipNameIn;
        }

        public String getVipPic() {
            return vipPic;
        }

        public void setVipPic(String vipPic) {
            this.vipPic = vipPic;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getMedalId() {
            return medalId;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public Object getHeadwearId() {
            return headwearId;
        }

        public void setHeadwearId(Object headwearId) {
            this.headwearId = headwearId;
        }

        public int getChatBgId() {
            return chatBgId;
        }

        public void setChatBgId(int chatBgId) {
            this.chatBgId = chatBgId;
        }

        public boolean isHasEntranceEffect() {
            return hasEntranceEffect;
        }

        public void setHasEntranceEffect(boolean hasEntranceEffect) {
            this.hasEntranceEffect = hasEntranceEffect;
        }

        public boolean isHasVipGift() {
            return hasVipGift;
        }

        public void setHasVipGift(boolean hasVipGift) {
            this.hasVipGift = hasVipGift;
        }

        public boolean isHasVipSeat() {
            return hasVipSeat;
        }

        public void setHasVipSeat(boolean hasVipSeat) {
            this.hasVipSeat = hasVipSeat;
        }

        public boolean isHasAntiKick() {
            return hasAntiKick;
        }

        public void setHasAntiKick(boolean hasAntiKick) {
            this.hasAntiKick = hasAntiKick;
        }

        public boolean isHasAntiMute() {
            return hasAntiMute;
        }

        public void setHasAntiMute(boolean hasAntiMute) {
            this.hasAntiMute = hasAntiMute;
        }

        /**
         * Lists all sixteen fields in declaration order. headwearId prints through its own
         * toString, or as null.
         */
        @Override
        public String toString() {
            return "VipDTOBean{" +
                    "id=" + id +
                    ", vipGrade=" + vipGrade +
                    ", vipName='" + vipName + '\'' +
                    ", vipNameAr='" + vipNameAr + '\'' +
                    ", vipNameVi='" + vipNameVi + '\'' +
                    ", vipNameIn='" + vipNameIn + '\'' +
                    ", vipPic='" + vipPic + '\'' +
                    ", status=" + status +
                    ", medalId=" + medalId +
                    ", headwearId=" + headwearId +
                    ", chatBgId=" + chatBgId +
                    ", hasEntranceEffect=" + hasEntranceEffect +
                    ", hasVipGift=" + hasVipGift +
                    ", hasVipSeat=" + hasVipSeat +
                    ", hasAntiKick=" + hasAntiKick +
                    ", hasAntiMute=" + hasAntiMute +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is id and vipGrade, then the strings vipName, vipNameAr, vipNameVi, vipNameIn
         * and vipPic. Next come status as a byte, medalId, chatBgId, and the five privilege flags
         * as 1/0 bytes. Inserting a value anywhere shifts every later read in the Parcel
         * constructor unless it is added there at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.vipGrade);
            dest.writeString(this.vipName);
            dest.writeString(this.vipNameAr);
            dest.writeString(this.vipNameVi);
            dest.writeString(this.vipNameIn);
            dest.writeString(this.vipPic);
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            dest.writeInt(this.medalId);
            dest.writeInt(this.chatBgId);
            dest.writeByte(this.hasEntranceEffect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasVipGift ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasVipSeat ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasAntiKick ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasAntiMute ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the same sequence back. Reading chatBgId before medalId, for example, would swap
         * the two ids without any error, since both are ints.
         */
        protected VipDTOBean(Parcel in) {
            this.id = in.readInt();
            this.vipGrade = in.readInt();
            this.vipName = in.readString();
            this.vipNameAr = in.readString();
            this.vipNameVi = in.readString();
            this.vipNameIn = in.readString();
            this.vipPic = in.readString();
            this.status = in.readByte() != 0;
            this.medalId = in.readInt();
            this.chatBgId = in.readInt();
            this.hasEntranceEffect = in.readByte() != 0;
            this.hasVipGift = in.readByte() != 0;
            this.hasVipSeat = in.readByte() != 0;
            this.hasAntiKick = in.readByte() != 0;
            this.hasAntiMute = in.readByte() != 0;
        }

        /**
         * Lets Android rebuild a VipDTOBean from a Parcel through the protected constructor.
         * newArray returns an array of nulls.
         */
        public static final Creator<VipDTOBean> CREATOR = new Creator<VipDTOBean>() {
            @Override
            public VipDTOBean createFromParcel(Parcel source) {
                return new VipDTOBean(source);
            }

            @Override
            public VipDTOBean[] newArray(int size) {
                return new VipDTOBean[size];
            }
        };
    }
}
