/*
 * Mutable holder of a view's title, mode, style and enabled flag, with defaults.
 */
package com.pelridor.erban.libcommon.utils;

import activity.Themes;

public class ViewConfig {
    public String title;
    public int mode = 0;
    public int style = Themes.defaultStyle;
    public boolean enabled = true;
}
