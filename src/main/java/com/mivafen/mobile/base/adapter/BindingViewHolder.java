/*
 * View holder whose getBinding returns the binding that BaseAdapter put on the row's root tag, or
 * null for rows inflated without data binding.
 */
package com.mivafen.mobile.base.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivafen.mobile.R;

public class BindingViewHolder extends BaseViewHolder {

    public <T extends ViewDataBinding> T getBinding() {
        return (T) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }

    public BindingViewHolder(View view) {
        super(view);
    }

    protected BindingViewHolder() {
        super(null);
    }

}
