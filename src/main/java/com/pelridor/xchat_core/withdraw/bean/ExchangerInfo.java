package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * The result of an exchange: the diamonds left.
 */
public class ExchangerInfo implements Serializable {

    public double diamondNum;
}
