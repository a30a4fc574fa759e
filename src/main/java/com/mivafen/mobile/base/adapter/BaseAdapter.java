/*
 * BaseQuickAdapter that inflates rows with data binding when the layout supports it. getItemView
 * stores the binding on the row's root tag, BindingViewHolder.getBinding reads it back, and
 * convert flushes it and registers the child click ids.
 */
package com.mivafen.mobile.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivafen.mobile.R;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {

    private int[] childClickIds;

    @Override
    protected void convert(BindingViewHolder helper, T item) {
        if (helper.getBinding() != null) {
            // Applies pending binding changes at once, so the row shows current values when it is
            // laid out.
            helper.getBinding().executePendingBindings();
        }
        if (childClickIds != null) {
            for (int id : childClickIds) {
                helper.addOnClickListener(id);
            }
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate returns null for a layout that is not a data-binding layout;
        // such rows use plain inflation and have no binding.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    protected BaseAdapter() {
        super(0);
    }
}
