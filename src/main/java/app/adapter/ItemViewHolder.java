package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one page or row of a {@link BaseItemAdapter}. */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
