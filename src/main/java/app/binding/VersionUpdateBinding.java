/*
 * Gives typed access to the five text views of an update prompt layout. inflate and
 * inflateWithParent both finish in bind. bind looks up each required view in a fixed order, and
 * the first miss produces a NullPointerException naming that id. After construction the object
 * only holds references and returns the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding类， 对应于xml文件
 *
 */
public final class VersionUpdateBinding implements ViewBinding {

  /**
   * Taken from the view passed to bind, cast to this type.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvVersionUpdateCancel;

  public final AppCompatTextView tvVersionUpdateContent;

  public final AppCompatTextView tvVersionUpdateRenew;

  public final AppCompatTextView tvVersionUpdateTip;

  public final AppCompatTextView tvVersionUpdateTitle;


  private VersionUpdateBinding(ConstraintLayout root, AppCompatTextView tvVersionUpdateCancel,
      AppCompatTextView tvVersionUpdateContent,
      AppCompatTextView tvVersionUpdateRenew, AppCompatTextView tvVersionUpdateTip,
      AppCompatTextView tvVersionUpdateTitle) {
    this.rootView = root;
    this.tvVersionUpdateCancel = tvVersionUpdateCancel;
    this.tvVersionUpdateContent = tvVersionUpdateContent;
    this.tvVersionUpdateRenew = tvVersionUpdateRenew;
    this.tvVersionUpdateTip = tvVersionUpdateTip;
    this.tvVersionUpdateTitle = tvVersionUpdateTitle;
  }

  public static VersionUpdateBinding inflateWithParent(
      LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the prompt view itself, and the parent only supplies layout
    // parameters. Attaching follows separately.
    View root = inflater.inflate(R.layout.layout_version_update, parent, false);
    // A null parent combined with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VersionUpdateBinding bind(View rootView) {
    // Always holds the id of the lookup in progress, so it names the missing view after a break.
    int id;
    // Every lookup breaks out of this block on null. Falling through to the code after it means a
    // view was not found.
    missingId: {
      id = R.id.tv_version_update_cancel;
      AppCompatTextView tvVersionUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdateCancel == null) {
        break missingId;
      }

      id = R.id.tv_version_update_content;
      AppCompatTextView tvVersionUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_version_update_renew;
      AppCompatTextView tvVersionUpdateRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdateRenew == null) {
        break missingId;
      }

      id = R.id.tv_version_update_tip;
      AppCompatTextView tvVersionUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdateTip == null) {
        break missingId;
      }

      id = R.id.tv_version_update_title;
      AppCompatTextView tvVersionUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdateTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new VersionUpdateBinding((ConstraintLayout) rootView, tvVersionUpdateCancel,
          tvVersionUpdateContent, tvVersionUpdateRenew, tvVersionUpdateTip, tvVersionUpdateTitle);
    }
    // Example: if the first four views exist but tv_version_update_title does not, id is
    // R.id.tv_version_update_title when the block is left, and that resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VersionUpdateBinding inflate(LayoutInflater inflater) {
    // Same as inflateWithParent with no parent and no attachment.
    return inflateWithParent(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }


}
