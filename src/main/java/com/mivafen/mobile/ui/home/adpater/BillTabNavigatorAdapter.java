package com.mivafen.mobile.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bc.c_2;

import com.mivafen.mobile.R;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

import yb.a_2;

/**
 * <p> 自定义tab导航适配器 </p>
 */

public class BillTabNavigatorAdapter extends a_2 {
    /**
     * Used to resolve the text colors inside the page callbacks, instead of the context passed for
     * each title.
     */
    private final Context context;
    private final List<TabInfo> tabs;
    /**
     * Every title view created below is appended here.
     */
    private final List<c_2> titleViews;
    private OnTabClickListener onTabClickListener;

    public BillTabNavigatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
        this.titleViews = new ArrayList<>();
    }

    // tab 数量
    @Override
    public int a() {
        return tabs == null ? 0 : tabs.size();
    }

    // 不使用指示器
    @Override
    public yb.c_2 b(Context context) {
        return null;
    }

    // 第 index 个 tab 的标题视图
    @Override
    public yb.d_2 c(Context context, int index) {
        c_2 titleView = new c_2(context);
        titleView.setContentView(R.layout.item_bill_tab);
        TextView titleText = titleView.findViewById(R.id.tv_name_ind);
        View view1 = titleView.findViewById(R.id.view_ind);
        titleText.setText(tabs.get(index).getName());
        // The two percentage callbacks blend the same pair of colors in opposite order. The other
        // two callbacks leave the text color unchanged.
        titleView.setOnPagerTitleChangeListener(new c_2.b_2() {

            @Override
            public void a(int index, int totalCount) {
            }

            @Override
            public void b(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
                int color = wb.a_2.a(leavePercent, //颜色估值器为我们提供了颜色渐变过程的颜色值
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.color_938AA6),
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.black));
                titleText.setTextColor(color);
            }

            @Override
            public void c(int index, int totalCount) {
            }

            @Override
            public void d(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
                int color = wb.a_2.a(enterPercent, //颜色估值器为我们提供了颜色渐变过程的颜色值
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.black),
                        ContextCompat.getColor(BillTabNavigatorAdapter.this.context, R.color.color_938AA6));
                titleText.setTextColor(color);
            }
        });
        // Clicks are taken on indicator_bg_ll inside the item layout, not on the title view as a
        // whole.
        titleView.findViewById(R.id.indicator_bg_ll).setOnClickListener(v -> onTabClick(index, v));
        titleViews.add(titleView);
        return titleView;
    }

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
