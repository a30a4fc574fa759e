/*
 * Holds one mutable static device level, which starts at 1.
 */
package com.pelridor.xchat_core.faceu.constants;

public class FUConfig {
    public static int DEVICE_LEVEL = 1; // 当前机型的等级

}
