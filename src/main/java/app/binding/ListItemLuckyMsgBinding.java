/*
 * Binds a lucky-message list row: a LinearLayout holding a report icon, a divider line, an inner
 * content row, an HTML text view and a translation text. bind requires all five children and
 * otherwise throws with the first missing id. inflateWithGroup and inflate both feed the inflated
 * root into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.htmlTextView.HtmlTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemLuckyMsgBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView reportIcon;

    public final View line;

    public final LinearLayout lineContent;

    public final HtmlTextView content;

    public final TextView translate;

    private ListItemLuckyMsgBinding(LinearLayout root, ImageView reportIcon, View line, LinearLayout lineContent, HtmlTextView content, TextView translate) {
        this.root = root;
        this.reportIcon = reportIcon;
        this.line = line;
        this.lineContent = lineContent;
        this.content = content;
        this.translate = translate;
}

@Override
public LinearLayout getRoot() {
    return root;
}

public static ListItemLuckyMsgBinding inflateWithGroup(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
    // The view is inflated against the parent for layout params but added only if requested.
    // Passing true with a null parent throws.
    View view = inflater.inflate(R.layout.list_item_lucky_msg, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

public static ListItemLuckyMsgBinding bind(View view) {
    int id;
    missingId: {
        // Each step sets id before searching, so the exception after the block reports the first
        // lookup that returned null. For example, a missing tv_translate leaves id as
        // R.id.tv_translate.
        id = R.id.iv_report;
        ImageView reportIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_report);
        if (reportIcon != null) {
            id = R.id.line;
            // line is looked up as a plain View, so any view type is accepted for this id.
            View line = ViewBindings.findChildViewById(view, R.id.line);
            if (line != null) {
                id = R.id.line_content;
                LinearLayout lineContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.line_content);
                if (lineContent != null) {
                    id = R.id.tv_content;
                    HtmlTextView content = (HtmlTextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (content != null) {
                        id = R.id.tv_translate;
                        TextView translate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_translate);
                        if (translate != null) {
                            // The root must be a LinearLayout, or the cast throws even though all
                            // children were found.
                            return new ListItemLuckyMsgBinding((LinearLayout) view, reportIcon, line, lineContent, content, translate);
                        }
                    }
                }
            }
        }
    }
    // The id is converted to its resource name for a readable message. The exception type is
    // NullPointerException.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static ListItemLuckyMsgBinding inflate(LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
}
}
