/*
 * Holds typed references to the views of the item_group_audio_list_top3 layout: two guidelines and
 * three nested item bindings, the first built by ItemTop1AudioBinding and the other two by
 * Top3AudioItemBinding. Callers either inflate the layout, which then binds it, or bind a view
 * that is already inflated. Both paths end in bind, which looks up every required child in turn
 * and throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;

/**
 * Instances are only created by bind, and only after all five children were found, so no public
 * field is ever null.
 */
public final class AudioListTop3Binding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Guideline horizontalGuideline;

    public final Guideline verticalGuideline;

    /**
     * Wraps the child with ID item_1; the views inside that child are resolved by
     * ItemTop1AudioBinding.bind, not by this class.
     */
    public final ItemTop1AudioBinding firstItem;

    /**
     * Wraps item_2, while thirdItem wraps item_3 with the same binding type, so both children are
     * bound the same way.
     */
    public final Top3AudioItemBinding secondItem;

    public final Top3AudioItemBinding thirdItem;

    private AudioListTop3Binding(ConstraintLayout rootLayout,
            Guideline horizontalGuideline, Guideline verticalGuideline,
            ItemTop1AudioBinding firstItem, Top3AudioItemBinding secondItem,
            Top3AudioItemBinding thirdItem) {
        this.rootLayout = rootLayout;
        this.horizontalGuideline = horizontalGuideline;
        this.verticalGuideline = verticalGuideline;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static AudioListTop3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AudioListTop3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but the attach flag
        // is always false here; attaching happens through addView below only when asked, and bind
        // runs on the root either way.
        View root = inflater.inflate(R.layout.item_group_audio_list_top3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in id and breaks out of the labelled block on null, so the
     * throw at the end reports the first missing view and no later view is checked.
     */
    public static AudioListTop3Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.guideline_horizontal_50;
            Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (horizontalGuideline == null) {
                break missingId;
            }

            id = R.id.guideline_vertical_66;
            Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            id = R.id.item_1;
            View _firstItem = ViewBindings.findChildViewById(rootView, id);
            if (_firstItem == null) {
                break missingId;
            }
            // The nested binding is built right after its child is found and before the next
            // lookup runs.
            ItemTop1AudioBinding firstItem = ItemTop1AudioBinding.bind(_firstItem);

            id = R.id.item_2;
            View _secondItem = ViewBindings.findChildViewById(rootView, id);
            if (_secondItem == null) {
                break missingId;
            }
            Top3AudioItemBinding secondItem = Top3AudioItemBinding.bind(_secondItem);

            id = R.id.item_3;
            View _thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (_thirdItem == null) {
                break missingId;
            }
            Top3AudioItemBinding thirdItem = Top3AudioItemBinding.bind(_thirdItem);

            // The root is cast to ConstraintLayout, so a layout whose top view has another type
            // fails here with ClassCastException.
            return new AudioListTop3Binding((ConstraintLayout) rootView, horizontalGuideline,
                    verticalGuideline, firstItem, secondItem, thirdItem);
        }
        // getResourceName turns the numeric ID into its full resource name, such as the
        // package-qualified name of id/item_2, for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
