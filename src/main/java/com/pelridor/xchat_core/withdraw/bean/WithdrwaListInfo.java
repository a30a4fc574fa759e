package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * A withdraw product: diamonds for cash; isSelected marks the chosen one.
 */
public class WithdrwaListInfo implements Serializable {

    public String cashProdName;
    public double diamondNum;
    public boolean isSelected;
}
