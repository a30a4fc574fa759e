/*
 * Binds the activity_http_log_item_details layout, whose LinearLayout root contains one required
 * child LinearLayout under lv_http_details. inflateAndAttach inflates the layout and hands the
 * root to bind. bind throws NullPointerException naming lv_http_details when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HttpLogItemDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout detailsLayout;

    private HttpLogItemDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detailsLayout) {
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HttpLogItemDetailsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-derived layout params.
        // The addView below attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_http_log_item_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return HttpLogItemDetailsBinding.bind(root);
    }

    @NonNull
    public static HttpLogItemDetailsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id, which is then reported.
        int id;
        // With a single lookup, any break here means lv_http_details was not found.
        missingId: {
            id = R.id.lv_http_details;
            LinearLayout lvHttpDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lvHttpDetails == null) {
                break missingId;
            }

            // Both casts assume LinearLayout; a view of another class throws ClassCastException.
            return new HttpLogItemDetailsBinding((LinearLayout) rootView, lvHttpDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HttpLogItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
}
