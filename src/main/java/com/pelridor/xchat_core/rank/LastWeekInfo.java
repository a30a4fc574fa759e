/*
 * Wraps a list of ranked entries with a dateType code that picks the board kind and its title
 * string resource.
 */
package com.pelridor.xchat_core.rank;

import com.pelridor.xchat_core.R;

import java.util.List;

public class LastWeekInfo {
    private int dateType;
    private List<LastWeekChildInfo> rankVoList;

    public List<LastWeekChildInfo> getRankVoList() {
        return rankVoList;
    }

    public boolean isCharm() {
        return dateType == 1;
    }

    public boolean isWealth() {
        return dateType == 2;
    }

    public boolean isCall() {
        return dateType == 5;
    }

    public boolean isLucky() {
        return dateType == 6;
    }

    public boolean isGlory() {
        return dateType == 9;
    }

    public boolean isRoom() {
        return dateType == 11;
    }

    /**
     * Maps dateType to a title string id: 1, 2, 5, 6, 9 and 11 each have their own title, and any
     * other code, such as 3, yields R.string.empty. Each check tests a different value, so the
     * branch order does not change the result.
     */
    public int getTopTitle() {
        int resId = R.string.empty;
        if (isWealth()) {
            resId = R.string.top_wealth;
        } else if (isCharm()) {
            resId = R.string.top_charm;
        } else if (isCall()) {
            resId = R.string.top_call;
        }  else if (isLucky()) {
            resId = R.string.top_lucky;
        } else if (isGlory()) {
            resId = R.string.s_2020_top_glory;
        } else if (isRoom()) {
            resId = R.string.s_2030_top_room;
        }
        return resId;
    }
}
