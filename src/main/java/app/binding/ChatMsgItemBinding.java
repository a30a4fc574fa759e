/*
 * Inflates or wraps the chat message list item and exposes its five child views as typed fields,
 * so callers reach them without repeated lookups. Both inflate paths end in bind, which resolves
 * each child by id and either builds the immutable holder or throws with the name of the first id
 * it could not find. As a result, a binding never exists with a child missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.htmlTextView.HtmlTextView;

public final class ChatMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final HtmlTextView tvContent;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ChatMsgItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReport,
      @NonNull View lineView, @NonNull LinearLayout lineContent, @NonNull HtmlTextView tvContent,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.ivReport = ivReport;
    this.line = lineView;
    this.lineContent = lineContent;
    this.tvContent = tvContent;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root stands alone until the caller adds it
    // to a container.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ChatMsgItemBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here: the parent only supplies layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.list_item_chatrrom_msg, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at this point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    missingId: {
      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HtmlTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new ChatMsgItemBinding((LinearLayout) rootView, ivReport, lineView, lineContent,
          tvContent, tvTranslate);
    }
    // Reached only through a break, so `id` holds the missing view; for example, if only
    // tv_translate is absent, the first four checks pass and its resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
