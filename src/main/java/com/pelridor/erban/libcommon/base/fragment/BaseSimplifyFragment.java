package com.pelridor.erban.libcommon.base.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivafen.mobile.R;

/**
 * Plain fragment base for pages that build their own view, with the page's "empty" placeholder.
 */
public class BaseSimplifyFragment extends Fragment {
    private View emptyView;

    /**
     * The page's placeholder for no content, filling its parent; the same view on every
     * call while the page's view lives.
     */
    public View getEmptyView() {
        if (emptyView == null) {
            TextView text = new TextView(requireContext());
            text.setText(R.string.empty);
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView = text;
        }
        return emptyView;
    }

    @Override
    public void onDestroyView() {
        emptyView = null;
        super.onDestroyView();
    }
}
