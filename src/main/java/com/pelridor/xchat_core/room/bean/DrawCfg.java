package com.pelridor.xchat_core.room.bean;

/**
 * The configuration of the lucky draw (egg) screen.
 */
public class DrawCfg {
}
