/*
 * Serializable holder of one card entry whose public fields are assigned directly.
 */
package com.pelridor.xchat_core.invitation;

import java.io.Serializable;

public class InvitationCardInfo implements Serializable {
    public String couponNum;
    public long erbanNo;
    public long registerId;
    public long registerTime;
}
