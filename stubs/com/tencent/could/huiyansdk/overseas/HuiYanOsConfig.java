// Stand-in for the Tencent HuiYan overseas verification settings: keeps what it is given.
package com.tencent.could.huiyansdk.overseas;

import com.tencent.could.huiyansdk.entity.LanguageStyle;
import com.tencent.could.huiyansdk.enums.PageColorStyle;

public class HuiYanOsConfig {
    private String authLicense;
    private boolean showGuidePage = true;
    private LanguageStyle languageStyle = LanguageStyle.AUTO;
    private PageColorStyle pageColorStyle = PageColorStyle.Light;

    public void setAuthLicense(String authLicense) { this.authLicense = authLicense; }
    public boolean isShowGuidePage() { return showGuidePage; }
    public void setShowGuidePage(boolean showGuidePage) { this.showGuidePage = showGuidePage; }
    public LanguageStyle getLanguageStyle() { return languageStyle; }
    public void setLanguageStyle(LanguageStyle languageStyle) { this.languageStyle = languageStyle; }
    public PageColorStyle getPageColorStyle() { return pageColorStyle; }
    public void setPageColorStyle(PageColorStyle pageColorStyle) { this.pageColorStyle = pageColorStyle; }
}
