/*
 * Shows a swipeable set of user photos with a "current/total" counter. initData builds the list
 * either from a JSON string extra, via parsePhotos, or from a serialized "photoList" extra. It
 * then attaches a PhotoPagerAdapter and jumps to the requested position. bindListeners runs after
 * initData because it needs that adapter: page changes refresh the counter and a photo tap closes
 * the screen.
 */
package com.mivafen.mobile.ui.me.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.ArrayList;

import photo.PhotoPagerAdapter;

//功能：用来展示相册和个人相册详情页面

public class ShowPhotoActivity extends BaseClientActivity {

    private              TextView              countView;
    private              ViewPager             viewPager;
    private              PhotoPagerAdapter     photoAdapter;
    private              int                   position;
    private ArrayList<UserPhoto> photos;
    private              ShowPhotoActivity     activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        activity = this;
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        countView = findViewById(R.id.tv_count);
        viewPager = findViewById(R.id.viewpager);
    }

    /**
     * Each top-level key of the JSON is read as one photo object with "pid" and "photoUrl", in
     * key_names() order. A null or key-less JSON finishes the activity and returns null, so no
     * adapter is created.
     */
    private ArrayList<UserPhoto> parsePhotos(Json json) {
        if (json == null || json.key_names().length == 0) {
            finish();
            return null;
        }
        ArrayList<UserPhoto> photos = new ArrayList<>();
        String[] keyNames = json.key_names();
        for (int i = 0; i < keyNames.length; i++) {
            Json photoJson = json.json_ok(keyNames[i]);
            UserPhoto photo = new UserPhoto(photoJson.num_l("pid"), photoJson.str("photoUrl"));
            photos.add(photo);
        }
        return photos;
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    countView.setText((position + 1) + "/" + (photoAdapter == null ? 0 : photoAdapter.getCount()));
                }
                // For example, selecting index 4 of 5 photos shows "5/5"; with no adapter the
                // total reads 0.
                countView.setText((position + 1) + "/" + (photoAdapter != null ? photoAdapter.getCount() : 0));
            }
        });
        // The adapter is null when no photos were loaded, and then the tap-to-close listener is
        // not attached.
        if (photoAdapter != null) {
            photoAdapter.setOnPhotoClickListener(() -> finish());
        }
    }

    private void initData() {
        // Zero-based pager index; the counter shows index + 1, e.g. 2 with 5 photos shows "3/5".
        // Defaults to 0 when absent.
        position = getIntent().getIntExtra("position", 0);
        String photoJsonData = getIntent().getStringExtra("photoJsonData");
        if (!TextUtils.isEmpty(photoJsonData)) {
            photos = parsePhotos(Json.parse(photoJsonData));
        } else {
            // Used only when no JSON string was passed; a failed cast is printed and photos stays
            // null.
            try {
                photos = (ArrayList<UserPhoto>) getIntent().getSerializableExtra("photoList");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (photos != null) {
            photoAdapter = new PhotoPagerAdapter(activity, photos);
            viewPager.setAdapter(photoAdapter);
            viewPager.setCurrentItem(position);
            countView.setText(position + 1 + "/" + photoAdapter.getCount());
        }
    }
}
