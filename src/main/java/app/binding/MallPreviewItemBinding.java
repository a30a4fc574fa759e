/*
 * Wraps the mall preview item layout, rooted in a ConstraintLayout, exposing an image view, an
 * SVGA animation view and two text views. inflate builds the view from mall_preview_item and calls
 * bind, which resolves the four ids in order and fails on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class MallPreviewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final SVGAImageView svgaMallItem;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The svgaImage parameter is stored in the svgaMallItem field; the other parameters keep their
     * field names.
     */
    private MallPreviewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView itemImage, @NonNull SVGAImageView svgaImage,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.svgaMallItem = svgaImage;
        this.nameText = nameText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MallPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation. The root is added to
     * it afterwards if attachToParent is true, which then needs the parent to be non-null.
     */
    @NonNull
    public static MallPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mall_preview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MallPreviewItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // A failed lookup breaks here with id holding the view just searched; for example, a
        // missing tv_mall_item_name skips the last lookup and the message names that resource.
        missingId: {
            id = R.id.iv_mall_item;
            AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.svga_mall_item;
            // A view with this id that is not an SVGAImageView fails with ClassCastException, not
            // the missing-view error.
            SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
            if (svgaImage == null) {
                break missingId;
            }

            id = R.id.tv_mall_item_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_mall_item_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Only reached when all four views were found.
            return new MallPreviewItemBinding((ConstraintLayout) rootView, itemImage, svgaImage,
                    nameText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
