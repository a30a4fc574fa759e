/*
 * Shows a three-column grid of photos, where every refresh appends one extra type-1 item after the
 * real photos. Callers fill it with setupAutoMatchPhotoView or setTakeMultiplePhoto. Both turn
 * paths into MatchPhotoItem entries, rebuild the shared photoList that the adapter displays, and
 * then notify the adapter. Tapping the delete child removes that cell, and any other child tap
 * asks the pick listener for photos. getNeedUploadFilePaths reads back every path except the last
 * cell.
 */
package com.mivafen.mobile.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.match.MatchPhotoAdapter;
import com.mivafen.mobile.ui.me.user.match.MatchPhotoItem;
import com.mivafen.mobile.view.CustomGridLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoMatchPhotoView extends RecyclerView {
    /**
     * Same list instance the adapter displays after setNewData, so it is changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<MatchPhotoItem> photoList;
    private MatchPhotoAdapter adapter;
    private AutoMatchPickPhotoListener pickPhotoListener;

    public AutoMatchPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 刷新并更新选择照片列表
     *
     * @param data 照片列表
     */
    private void refreshPhotoList(List<MatchPhotoItem> data) {
        // A new list is made and handed to the adapter only when the current one is null or empty,
        // e.g. on first use or after detach. Otherwise the existing instance is reused, so the
        // adapter keeps showing it.
        if (CollectionUtils.isEmpty(photoList)) {
            photoList = new ArrayList<>(6);
            adapter.setNewData(photoList);
        }
        photoList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            photoList.addAll(data);
        }

        // Added after the data items, so 2 paths give 3 cells: two photos, then the type-1 item.
        MatchPhotoItem item = MatchPhotoItem.ofType(1);
        photoList.add(item);
    }

    /**
     * 设置自动匹配照片
     *
     * @param paths 照片路径列表
     */
    public void setupAutoMatchPhotoView(List<String> paths) {
        List<MatchPhotoItem> localMediaList = buildMediaItems(paths);
        refreshPhotoList(localMediaList);
        adapter.notifyDataSetChanged();
    }


    private ArrayList<MatchPhotoItem> buildMediaItems(List<String> paths) {
        if (CollectionUtils.isEmpty(paths)) {
            // Returns null rather than an empty list; refreshPhotoList treats null as no photos.
            return null;
        }
        ArrayList<MatchPhotoItem> result = new ArrayList<>(5);
        for (String path : paths) {
            MatchPhotoItem item = new MatchPhotoItem(path);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCompressed(true); //标记压缩
            localMedia.setCompressPath(path); //压缩后的文件path
            localMedia.setSize(10); //压缩后的大小
            result.add(item);
        }

        return result;
    }


    public AutoMatchPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new CustomGridLayoutManager(context, 3));
        adapter = new MatchPhotoAdapter();
        setHasFixedSize(true);

        setAdapter(adapter);
        // This must run after adapter is assigned, because refreshPhotoList calls
        // adapter.setNewData when the list is null or empty.
        refreshPhotoList(null);
        adapter.setNewData(photoList);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps while the adapter holds no items.
        if (this.adapter == null || CollectionUtils.isEmpty(this.adapter.getData())) {
            return;
        }

        if (view.getId() == R.id.iv_photo_delete) {
            removePhoto(position);
            return;
        }

        // Any child tap other than delete reaches here, and the listener receives null rather than
        // a list.
        if (pickPhotoListener != null) {
            pickPhotoListener.onPhotosPicked(null);
        }
    }

    private void removePhoto(int position) {
        adapter.remove(position);
    }


    /**
     * 手动拍照后设置文件到该view中显示
     *
     * @param paths 照片路径列表
     */
    public void setTakeMultiplePhoto(List<String> paths) {
        // paths must not be null. Each path becomes a type-0 item, and refreshPhotoList then
        // appends the type-1 cell.
        List<MatchPhotoItem> data = new ArrayList<>(paths.size());
        MatchPhotoItem matchPhotoItem;
        for (String path : paths) {
            matchPhotoItem = new MatchPhotoItem(0);
            matchPhotoItem.setPath(path);
            data.add(matchPhotoItem);
        }

        refreshPhotoList(data);
        adapter.notifyDataSetChanged();
    }

    public List<String> getNeedUploadFilePaths() {
        // The last element is skipped as the trailing type-1 cell, so 3 photos plus that cell give
        // 3 paths. photoList must hold at least one item: after detach it is null, and an empty
        // list gives a capacity of -1, which ArrayList rejects.
        List<String> list = new ArrayList<>(photoList.size() - 1);

        for (int i = 0; i < photoList.size() - 1; i++) {
            list.add(photoList.get(i).getPath());
        }

        return list;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the list makes the next refresh create a new one and bind it to the adapter
        // again.
        if (CollectionUtils.isNotEmpty(photoList)) {
            photoList.clear();
            photoList = null;
        }

        // Dropping the listener means taps after detach no longer reach the caller.
        pickPhotoListener = null;

        super.onDetachedFromWindow();
    }

    public void setAutoMatchPickPhotoListener(AutoMatchPickPhotoListener pickPhotoListener) {
        this.pickPhotoListener = pickPhotoListener;
    }

    public interface AutoMatchPickPhotoListener {
        void onPhotosPicked(List<LocalMedia> localMediaList);
    }
}
