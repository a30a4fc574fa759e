/*
 * Builds the tab titles for a MagicIndicator CommonNavigator from a list of TabInfo and animates
 * them as the pager scrolls. Each title is inflated from ly_indicator_home and gets a change
 * listener. As its tab becomes selected, the text color blends toward the selected color, the text
 * grows from 18 to 22 dip and the selection marker fades in; leaving the tab reverses this. Colors
 * come from applyTheme once both of them have parsed, and otherwise from resource colors picked by
 * style. Tapping a title reports its index to the optional OnTabSelectListener.
 */
package com.mivafen.mobile.ui.home.adpater;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import com.mivafen.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.initial.ThemeConfigInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class HomeIndicatorAdapter extends CommonNavigatorAdapter {
    private List<TabInfo> tabs;
    private final Context context;
    //页面选择监听
    public OnTabSelectListener tabSelectListener;
    private List<CommonPagerTitleView> titleViews;
    //整体样式
    private int style = 1;
    /**
     * -1 means no theme color has been set, and theme colors are used only when both fields differ
     * from -1.
     */
    private int selectedColor = -1;
    private int unselectedColor = -1;

    //标签点击监听
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public HomeIndicatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
        this.titleViews = new ArrayList<>();
    }

    public HomeIndicatorAdapter(Context context, List<TabInfo> tabs, int style) {
        this.context = context;
        this.tabs = tabs;
        this.titleViews = new ArrayList<>();
        this.style = style;
    }

    /**
     * 页面切换监听
     */
    public void setTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * 页面数量
     */
    @Override
    public int getCount() {
        // A null tab list gives zero titles instead of throwing.
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * Each call inflates a new title view, hides its background view, shows the tab name and
     * appends the view to titleViews. The index i is captured by both the scroll listener and the
     * click handler.
     */
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int i) {
        LogUtil.d("HomeIndicatorAdapter", "getTitleView -- i : " + i + " ; title : " + tabs.get(i).getName());
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        pagerTitleView.setContentView(R.layout.ly_indicator_home);
        TextView nameTv = pagerTitleView.findViewById(R.id.tv_name_ind);
        View selectIv = pagerTitleView.findViewById(R.id.iv_select_ind);
        View bgView = pagerTitleView.findViewById(R.id.view_ind);
        bgView.setVisibility(View.GONE);

        nameTv.setText(tabs.get(i).getName());
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {

            }

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                int textColor = 0;
                // The fields are read on every scroll callback, so an applyTheme call after the
                // views exist takes effect on the next frame.
                if (selectedColor == -1 || unselectedColor == -1) {
                    if (style == 1) {
                        // These locals shadow the fields and are looked up from resources on each
                        // callback.
                        int unselectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.color_indicator_unselect);
                        int selectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.white);
                        textColor = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(leavePercent, unselectedColor, selectedColor);
                    } else {
                        int unselectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.color_indicator_light_unselect);
                        int selectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.color_indicator_light_select);
                        textColor = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(leavePercent, unselectedColor, selectedColor);
                    }
                } else {
                    textColor = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(leavePercent, unselectedColor, selectedColor);
                }
                nameTv.setTextColor(textColor);
                // leavePercent runs from 0 to 1 as this tab becomes selected, e.g. 0.5 gives 20
                // dip text, marker alpha 0.5 and a color halfway between the two.
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 + 4 * leavePercent);
                selectIv.setAlpha(leavePercent);
            }

            @Override
            public void onDeselected(int index, int totalCount) {

            }

            @Override
            public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                int textColor = 0;
                if (selectedColor == -1 || unselectedColor == -1) {
                    if (style == 1) {
                        int selectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.white);
                        int unselectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.color_indicator_unselect);
                        textColor = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, selectedColor, unselectedColor);
                    } else {
                        int selectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.color_indicator_light_select);
                        int unselectedColor = androidx.core.content.ContextCompat.getColor(HomeIndicatorAdapter.this.context, R.color.color_indicator_light_unselect);
                        textColor = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, selectedColor, unselectedColor);
                    }
                } else {
                    // This is the reverse of the other callback: enterPercent 0 gives 22 dip and
                    // full alpha, and 1 gives 18 dip and alpha 0. The colors go to ArgbEvaluatorHolder.eval in the
                    // opposite order.
                    textColor = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, selectedColor, unselectedColor);
                }
                nameTv.setTextColor(textColor);
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22 - 4 * enterPercent);
                selectIv.setAlpha(1 - enterPercent);
            }
        });

        // Only taps on the indicator_bg_ll container report the tab.
        pagerTitleView.findViewById(R.id.indicator_bg_ll).setOnClickListener((v -> {
            notifyTabSelected(i, v);
        }));
        titleViews.add(pagerTitleView);
        return pagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // No separate indicator is drawn, so selection shows only through each title's text and
        // marker.
        return null;
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyTabSelected(int position, View view) {
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(position);
        }
    }

    /**
     * A null config leaves the colors unchanged. If the first string parses and the second is
     * rejected by Color.parseColor, selectedColor is updated but unselectedColor stays -1, so the
     * resource colors are still used.
     */
    public void applyTheme(ThemeConfigInfo themeConfigInfo) {
        if (themeConfigInfo != null) {
            try {
                selectedColor = Color.parseColor(themeConfigInfo.getSelectedTopTitleColor());
                unselectedColor = Color.parseColor(themeConfigInfo.getUnselectedTopTitleColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
