/*
 * Builds MagicIndicator tabs for a TabInfo list. Each title is a ScalePagerTitleView that switches
 * between the normal and selected colours and scales down to minScale. It is wrapped in a
 * GiftTabTitleView that can show a hot icon. The indicator is a rounded line whose width and
 * height are set in dp. Setters only change fields that are read when the navigator creates views,
 * so views that already exist are not updated. A click reports the tab index to
 * onTabClickListener.
 */
package com.mivafen.mobile.ui.home.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.view.GiftTabTitleView;
import com.mivafen.mobile.ui.widget.ScalePagerTitleView;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * <p> 自定义tab导航适配器 </p>
 */

public class HomeTabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Read by index on every title build; a null list gives a count of zero.
     */
    private final List<TabInfo> tabs;
    /**
     * 用来控制缩放比例
     */
    public float scaleFactor = 5f;
    /**
     * 正常颜色
     */
    private int normalColorRes = R.color.color_999999;
    /**
     * 选中文字颜色
     */
    private int selectedColorRes = R.color.color_1A1A1A;
    /**
     * 指示器颜色
     */
    private int indicatorColorRes = R.color.color_select;
    /**
     * 指示器线宽度，单位dp
     */
    private float lineWidthDp = 27;
    /**
     * 指示器线高度，单位dp
     */
    private float lineHeightDp = 2.5f;
    /**
     * Tab index that gets the hot icon; it is compared as each title view is built.
     */
    public int selectedIndex;
    /**
     * No setter changes this, so the indicator's bottom margin is 0.
     */
    private int bottomMargin = 0;
    public OnTabClickListener onTabClickListener;
    private float minScale = 0.9f;
    private int textSizeSp = 16;
    public Typeface typeface = Typeface.DEFAULT;
    /**
     * Tab that gets the icon_advanced_celebrity drawable at its start. The default 0 gives it to
     * the first tab unless setIconIndex changes it.
     */
    public int iconIndex;

    public HomeTabNavigatorAdapter(List<TabInfo> tabs) {
        this.tabs = tabs;
    }

    // tab 数量
    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    // 线形指示器
    @Override
    public IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        indicator.setMode(2);
        // Each dp field goes through DensityUtils.toPx with this context before it reaches the
        // indicator. The radius is fixed at 1.25, half the default 2.5 line height.
        indicator.setLineHeight(DensityUtils.toPx(context, lineHeightDp));
        indicator.setRoundRadius(DensityUtils.toPx(context, 1.25f));
        indicator.setLineWidth(DensityUtils.toPx(context, lineWidthDp));
        indicator.setColors(ContextCompat.getColor(context, indicatorColorRes));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    // 第 index 个 tab 的标题视图
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        GiftTabTitleView giftTabTitleView = new GiftTabTitleView(context);
        // scaleFactor is passed at construction, so setScaleFactor only affects titles built
        // later.
        ScalePagerTitleView scalePagerTitleView = new ScalePagerTitleView(context, scaleFactor);
        scalePagerTitleView.setNormalColor(ContextCompat.getColor(context, normalColorRes));
        scalePagerTitleView.setSelectedColor(ContextCompat.getColor(context, selectedColorRes));
        scalePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
        scalePagerTitleView.setTypeface(typeface);
        scalePagerTitleView.setMinScale(minScale);
        scalePagerTitleView.setText(tabs.get(index).getName());
        scalePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
        giftTabTitleView.setTitle(scalePagerTitleView);
        // Only the tab equal to selectedIndex shows the hot icon, so setSelectedIndex must run
        // before the navigator builds its views for the icon to land on the right tab.
        giftTabTitleView.showHotIcon(index == selectedIndex);
        if (iconIndex == index) {
            // Zero in the other slots means no drawable at the top, end or bottom; the padding of
            // 6 is in pixels.
            scalePagerTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_advanced_celebrity, 0, 0, 0);
            scalePagerTitleView.setCompoundDrawablePadding(6);
        }
        return giftTabTitleView;
    }

    private void onTabClick(int index, View view) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabSelected(index);
        }
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setLineWidth(float dp) {
        this.lineWidthDp = dp;
    }

    public void setNormalColor(int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setSelectedColor(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface OnTabClickListener {
        /**
         * tab被选择的回调
         *
         * @param position tab的位置
         */
        void onTabSelected(int position);
    }
}
