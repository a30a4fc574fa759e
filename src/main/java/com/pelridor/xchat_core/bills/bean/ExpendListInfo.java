package com.pelridor.xchat_core.bills.bean;

import java.util.List;

/**
 * One page of bill records.
 */
public class ExpendListInfo<T> {

    private List<T> billList;

    public List<T> getBillList() {
        return billList;
    }
}
