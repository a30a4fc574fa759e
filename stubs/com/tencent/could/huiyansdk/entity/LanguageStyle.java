// Stand-in for the Tencent HuiYan SDK language setting.
package com.tencent.could.huiyansdk.entity;

public enum LanguageStyle { AUTO }
