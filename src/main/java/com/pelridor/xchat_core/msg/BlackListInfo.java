/*
 * Holds one page of black-list entries as read-only data. Neither class has setters or a
 * constructor that takes values, so fields are filled only by reflection, such as a JSON parser,
 * and otherwise keep their defaults.
 */
package com.pelridor.xchat_core.msg;

import java.util.List;

/**
 * One page of the user's black list.
 */
public class BlackListInfo {

    /**
     * Returned as stored, and null unless filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A blocked user.
     */
    public static class ListBean {
        private long blackId;
        private long blacklistUid;
        private String nick;
        private String avatar;
        private String erbanNo;

        public long getBlackId() {
            return blackId;
        }

        public long getBlacklistUid() {
            return blacklistUid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getErbanNo() {
            return erbanNo;
        }
    }
}
