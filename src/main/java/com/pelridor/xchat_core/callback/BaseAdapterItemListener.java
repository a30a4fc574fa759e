package com.pelridor.xchat_core.callback;

/**
 * A click on an adapter item, by position.
 */
public interface BaseAdapterItemListener {
    void onItemClick(int position);
}
