/*
 * Builds the room chat panel as a one-page pager. onFindViews creates a message list flagged for
 * in-room use and gives it a single title tab. It then links the tab indicator and the pager so
 * that taps and swipes stay in step. Tab clicks come back through onTabSelected, which moves the
 * pager.
 */
package com.mivafen.mobile.room.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FragmentPagerTabAdapter;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.message.fragment.MessageFragment;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.libcommon.base.fragment.BaseFragment;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

import com.mivafen.mobile.ui.home.adpater.TabTitleAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RoomChatFragment extends BaseFragment implements com.mivafen.mobile.ui.home.adpater.TabTitleAdapter.OnTabClickListener {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_chat;
    }

    @Override
    public void onFindViews() {
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.mi_room_chat);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_room_chat);
        List<Fragment> fragments = new ArrayList<>();
        //单聊
        MessageFragment chatFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        // Marks the recent-contact list as opened inside a room.
        bundle.putBoolean("room_private_chat", true);
        chatFragment.setArguments(bundle);
        fragments.add(chatFragment);
        List<TabInfo> tabInfos = new ArrayList<>();
        // The tab id is -2 and the title is the private-letters string. It is the only tab,
        // matching the one fragment at index 0.
        tabInfos.add(new TabInfo(-2, getString(R.string.private_letters)));
        TabTitleAdapter titleAdapter = new TabTitleAdapter(mContext, tabInfos);
        titleAdapter.setTabClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode lets the titles share the indicator width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Dividers are drawn only between titles, so a single tab shows none.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The child fragment manager ties the page fragment to this fragment's lifecycle.
        FragmentPagerTabAdapter mAdapter = new FragmentPagerTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // Binding forwards the pager's scroll and page-change events to the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {

    }

    @Override
    public void onTabSelected(int position) {
        // position is the tab index from the title adapter and maps one to one onto the pages.
        viewPager.setCurrentItem(position);
    }
}
