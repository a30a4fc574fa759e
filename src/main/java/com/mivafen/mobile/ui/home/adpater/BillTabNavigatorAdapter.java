/*
 * Supplies tab title views to a MagicIndicator CommonNavigator from a TabInfo list, with no
 * indicator drawn. Each title fades its text between grey color_938AA6 and black, using the
 * onEnter and onLeave fractions the navigator reports while paging. A click on the tab's
 * background row sends its index to the registered OnTabClickListener. Each created title view is
 * also collected in titleViews.
 */
package com.mivafen.mobile.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import com.mivafen.mobile.R;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * <p> 自定义tab导航适配器 </p>
 */

public class BillTabNavigatorAdapter extends CommonNavigatorAdapter {
    private final Context context;
    private final List<TabInfo> tabs;
    /**
     * Gets one entry for each title view the navigator requests, in creation order; this class
     * never removes entries.
     */
    private final List<CommonPagerTitleView> titleViews;
    private OnTabClickListener onTabClickListener;

    public BillTabNavigatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
        this.titleViews = new ArrayList<>();
    }

    // tab 数量
    @Override
    public int getCount() {
        // A null list counts as zero tabs; getTitleView indexes tabs directly and relies on this
        // count.
        return tabs == null ? 0 : tabs.size();
    }

    // 不使用指示器
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;
    }

    // 第 index 个 tab 的标题视图
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.item_bill_tab);
        // The text and the view_ind view come from the item_bill_tab layout; only the text is
        // changed here.
        TextView titleText = titleView.findViewById(R.id.tv_name_ind);
        View view1 = titleView.findViewById(R.id.view_ind);
        titleText.setText(tabs.get(index).getName());
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
            }

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
                // ArgbEvaluator interpolation goes from grey at fraction 0 to black at 1, so a
                // half-entered tab (0.5) shows the colour midway between them.
                int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(leavePercent, //颜色估值器为我们提供了颜色渐变过程的颜色值
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.color_938AA6),
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.black));
                titleText.setTextColor(color);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
            }

            @Override
            public void onLeave(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
                // This is the reverse of onEnter: black at 0 turning grey at 1, so a tab that is
                // leaving fades back to grey.
                int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(enterPercent, //颜色估值器为我们提供了颜色渐变过程的颜色值
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.black),
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.color_938AA6));
                titleText.setTextColor(color);
            }
        });
        // Only the indicator_bg_ll row reacts to clicks, and the lambda captures this tab's index.
        titleView.findViewById(R.id.indicator_bg_ll).setOnClickListener(v -> onTabClick(index, v));
        titleViews.add(titleView);
        return titleView;
    }

    /**
     * Clicks that arrive before a listener is set are ignored.
     */
    private void onTabClick(int index, View view) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabSelected(index);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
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
