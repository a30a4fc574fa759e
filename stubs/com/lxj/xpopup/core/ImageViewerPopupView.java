// Stand-in for XPopup 2.x (not served): a full-screen pager over the given images, loaded by an XPopupImageLoader; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    private final List<Object> urls = new ArrayList<>();
    private XPopupImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    /**
     * srcView is only stored, so the viewer opens and closes without the library's zoom from and
     * back to the thumbnail.
     */
    private ImageView srcView;
    private int position;
    private boolean isInfinite = false;
    private boolean isShowIndicator = true;
    private TextView indicator;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    /** The thumbnail the viewer opens from, and the position it starts at. */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    /** The thumbnail of the position now shown, as the listener reports it. */
    public void updateSrcView(ImageView imageView) {
        this.srcView = imageView;
    }

    /** The stand-in has no save button. */
    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveButton) {
        return this;
    }

    /** The stand-in shows no placeholder while loading. */
    public ImageViewerPopupView isShowPlaceholder(boolean isShowPlaceholder) {
        return this;
    }

    /** Paging past either end wraps around. */
    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    /** Shows "position/count" at the bottom. */
    public ImageViewerPopupView isShowIndicator(boolean isShowIndicator) {
        this.isShowIndicator = isShowIndicator;
        return this;
    }

    private int realPosition(int pagerPosition) {
        return urls.isEmpty() ? 0 : pagerPosition % urls.size();
    }

    @Override
    protected void initPopupContent() {
        ViewPager pager = new ViewPager(getContext());
        final boolean wrap = isInfinite && urls.size() > 1;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return wrap ? urls.size() * 1000 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pagerPosition) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int real = realPosition(pagerPosition);
                if (imageLoader != null && real < urls.size()) {
                    imageLoader.loadImage(real, urls.get(real), image);
                }
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pagerPosition, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pagerPosition) {
                position = realPosition(pagerPosition);
                showIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(getContext());
        indicator.setTextColor(Color.WHITE);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.setCurrentItem(wrap ? urls.size() * 500 + position : position, false);
        showIndicator();
    }

    private void showIndicator() {
        indicator.setVisibility(isShowIndicator && urls.size() > 1 ? View.VISIBLE : View.GONE);
        indicator.setText((position + 1) + "/" + urls.size());
    }
}
