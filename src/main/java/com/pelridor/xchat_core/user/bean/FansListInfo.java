package com.pelridor.xchat_core.user.bean;

import java.util.List;

/**
 * One page of the user's fans.
 */
public class FansListInfo {

    private List<FansInfo> fansList;

    public List<FansInfo> getFansList() {
        return fansList;
    }
}
