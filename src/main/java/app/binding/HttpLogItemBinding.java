/*
 * Wraps the item_http_log row, whose ConstraintLayout root holds a TextView and two
 * AppCompatTextView controls. inflate creates the root detached, or adds it to a parent on
 * request, and passes it to bind. bind resolves btn_mark, btn_send_again and tv_item_http in that
 * order and stops at the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HttpLogItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnMark;

    @NonNull
    public final AppCompatTextView btnSendAgain;

    @NonNull
    public final TextView tvItemHttp;

    private HttpLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnMark,
            @NonNull AppCompatTextView btnSendAgain, @NonNull TextView tvItemHttp) {
        this.rootView = rootView;
        this.btnMark = btnMark;
        this.btnSendAgain = btnSendAgain;
        this.tvItemHttp = tvItemHttp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HttpLogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment, so the caller must add getRoot() to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HttpLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        int flag = R.layout.item_http_log;
        // The parent is given only for layout params. With attachToRoot true it must be non-null,
        // because addView is called on it below.
        View root = inflater.inflate(flag, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HttpLogItemBinding bind(@NonNull View rootView) {
        // Example: if tv_item_http is absent, the first two lookups succeed, id ends as
        // R.id.tv_item_http, and the break skips construction so the exception message names that
        // resource.
        int id = 0;
        missingId: {
            id = R.id.btn_mark;
            AppCompatTextView btnMark = ViewBindings.findChildViewById(rootView, id);
            if (btnMark == null) {
                break missingId;
            }
            id = R.id.btn_send_again;
            AppCompatTextView btnSendAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnSendAgain == null) {
                break missingId;
            }
            id = R.id.tv_item_http;
            TextView tvItemHttp = ViewBindings.findChildViewById(rootView, id);
            if (tvItemHttp == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed. A root of another type
            // therefore gets a ClassCastException here instead of the missing-view exception.
            return new HttpLogItemBinding((ConstraintLayout) rootView, btnMark, btnSendAgain, tvItemHttp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
