package com.pelridor.xchat_core.redpacket.bean;

/**
 * The red packet a share earned (only the success of the report is used).
 */
public class ShareRedBagInfo {
}
