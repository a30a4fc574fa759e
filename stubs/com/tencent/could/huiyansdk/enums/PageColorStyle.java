// Stand-in for the Tencent HuiYan SDK page colour setting.
package com.tencent.could.huiyansdk.enums;

public enum PageColorStyle { Light }
