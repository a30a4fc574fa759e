/*
 * Subclasses supply only the layout for each view type and the bind step. The base keeps its own
 * list, inflates each item without attaching it, and passes the current size on every bind so that
 * an item can tell where it sits, e.g. position 2 with pageSize 3 is the last item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the banner and pager lists: each item inflates getLayoutId(viewType), is wrapped by
 * createViewHolder and filled by bindData with its position and the list size.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder<T>> {
    protected final List<T> mList = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(ItemViewHolder<T> holder, T data, int position, int pageSize);

    /**
     * Override to return a holder subclass. The default wraps the view in a plain ItemViewHolder
     * and ignores parent and viewType.
     */
    public ItemViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ItemViewHolder<>(itemView);
    }

    /**
     * Replaces the whole list, and null clears it. The items are copied into mList, so later
     * changes to the caller's list are not seen until the next setData.
     */
    public void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Full refresh: every visible row is bound again.
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Changing it without a notify call leaves the view out of step
     * with the data.
     */
    public List<T> getData() {
        return mList;
    }

    public int getListSize() {
        return mList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the item root keeps its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<T> holder, int position) {
        bindData(holder, mList.get(position), position, mList.size());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
