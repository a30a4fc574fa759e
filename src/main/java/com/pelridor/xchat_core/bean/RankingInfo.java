/*
 * Wraps one ranking list of RankingItemInfo entries. The list stays null until setList is called,
 * and toString prints the list as is.
 */
package com.pelridor.xchat_core.bean;

import java.util.List;

//排行榜数据

public class RankingInfo {

    private List<RankingItemInfo> list;

    public List<RankingItemInfo> getList() {
        return list;
    }

    public void setList(List<RankingItemInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "RankingInfo{" +
                "list=" + list +
                '}';
    }
}
