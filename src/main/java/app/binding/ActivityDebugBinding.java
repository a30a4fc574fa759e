/*
 * Holds typed references to the eighteen child views of the activity_debug layout and to its
 * ConstraintLayout root, so callers reach these radio groups, buttons and text views without
 * calling findViewById again. Control runs one way. Either inflate overload builds the view tree
 * and hands the root to bind, and bind looks up each child and passes all of them to the private
 * constructor. An instance exists only when every view was found; otherwise bind throws and
 * nothing is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the root it is given only after all
   * lookups succeed, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApiHost;

  @NonNull
  public final AppCompatButton btnImHost;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing
   * groupApiHost affects all of those views at once, not just one.
   */
  @NonNull
  public final Group groupApiHost;

  @NonNull
  public final Group groupImHost;

  @NonNull
  public final AppCompatRadioButton rbApiHost1;

  @NonNull
  public final AppCompatRadioButton rbApiHost2;

  @NonNull
  public final AppCompatRadioButton rbDebug;

  /**
   * rbImHost1 and rbImHost2 are plain RadioButton, while the other radio buttons are
   * AppCompatRadioButton, so code that treats every radio button here as AppCompatRadioButton
   * cannot take these two.
   */
  @NonNull
  public final RadioButton rbImHost1;

  @NonNull
  public final RadioButton rbImHost2;

  @NonNull
  public final AppCompatRadioButton rbRelease;

  @NonNull
  public final RadioGroup rgApiHost;

  @NonNull
  public final RadioGroup rgDebugMode;

  @NonNull
  public final RadioGroup rgImHost;

  @NonNull
  public final TextView tvApiHost;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvCurrentHost;

  @NonNull
  public final TextView tvCurrentImHost;

  @NonNull
  public final TextView tvImHost;

  /**
   * Private, so an instance only comes from bind, which reaches this call only with every argument
   * found and non-null.
   */
  private ActivityDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApiHost, @NonNull AppCompatButton btnImHost,
      @NonNull Group groupApiHost, @NonNull Group groupImHost,
      @NonNull AppCompatRadioButton rbApiHost1, @NonNull AppCompatRadioButton rbApiHost2,
      @NonNull AppCompatRadioButton rbDebug, @NonNull RadioButton rbImHost1,
      @NonNull RadioButton rbImHost2, @NonNull AppCompatRadioButton rbRelease,
      @NonNull RadioGroup rgApiHost, @NonNull RadioGroup rgDebugMode, @NonNull RadioGroup rgImHost,
      @NonNull TextView tvApiHost, @NonNull BLTextView tvConfirm, @NonNull TextView tvCurrentHost,
      @NonNull TextView tvCurrentImHost, @NonNull TextView tvImHost) {
    this.rootView = rootView;
    this.btnApiHost = btnApiHost;
    this.btnImHost = btnImHost;
    this.groupApiHost = groupApiHost;
    this.groupImHost = groupImHost;
    this.rbApiHost1 = rbApiHost1;
    this.rbApiHost2 = rbApiHost2;
    this.rbDebug = rbDebug;
    this.rbImHost1 = rbImHost1;
    this.rbImHost2 = rbImHost2;
    this.rbRelease = rbRelease;
    this.rgApiHost = rgApiHost;
    this.rgDebugMode = rgDebugMode;
    this.rgImHost = rgImHost;
    this.tvApiHost = tvApiHost;
    this.tvConfirm = tvConfirm;
    this.tvCurrentHost = tvCurrentHost;
    this.tvCurrentImHost = tvCurrentImHost;
    this.tvImHost = tvImHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and the caller
   * must attach it itself.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate with true returns the parent instead of the new
    // view, and bind must receive this layout's own root. The parent, when given, only supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was looked up last.
    int id;
    // The labeled block lets any failed lookup jump past the return to the single throw below.
    // Lookups run in the listed order and the first missing view ends the search. If both
    // btn_im_host and tv_im_host are absent, only btn_im_host is reported.
    missingId: {
      id = R.id.btn_api_host;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is assigned through an implicit cast, so a view of
      // another class under this id raises ClassCastException.
      AppCompatButton btnApiHost = ViewBindings.findChildViewById(rootView, id);
      if (btnApiHost == null) {
        break missingId;
      }

      id = R.id.btn_im_host;
      AppCompatButton btnImHost = ViewBindings.findChildViewById(rootView, id);
      if (btnImHost == null) {
        break missingId;
      }

      id = R.id.group_api_host;
      Group groupApiHost = ViewBindings.findChildViewById(rootView, id);
      if (groupApiHost == null) {
        break missingId;
      }

      id = R.id.group_im_host;
      Group groupImHost = ViewBindings.findChildViewById(rootView, id);
      if (groupImHost == null) {
        break missingId;
      }

      id = R.id.rb_api_host1;
      AppCompatRadioButton rbApiHost1 = ViewBindings.findChildViewById(rootView, id);
      if (rbApiHost1 == null) {
        break missingId;
      }

      id = R.id.rb_api_host2;
      AppCompatRadioButton rbApiHost2 = ViewBindings.findChildViewById(rootView, id);
      if (rbApiHost2 == null) {
        break missingId;
      }

      id = R.id.rb_debug;
      AppCompatRadioButton rbDebug = ViewBindings.findChildViewById(rootView, id);
      if (rbDebug == null) {
        break missingId;
      }

      id = R.id.rb_im_host1;
      RadioButton rbImHost1 = ViewBindings.findChildViewById(rootView, id);
      if (rbImHost1 == null) {
        break missingId;
      }

      id = R.id.rb_im_host2;
      RadioButton rbImHost2 = ViewBindings.findChildViewById(rootView, id);
      if (rbImHost2 == null) {
        break missingId;
      }

      id = R.id.rb_release;
      AppCompatRadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.rg_api_host;
      RadioGroup rgApiHost = ViewBindings.findChildViewById(rootView, id);
      if (rgApiHost == null) {
        break missingId;
      }

      id = R.id.rg_debug_mode;
      RadioGroup rgDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (rgDebugMode == null) {
        break missingId;
      }

      id = R.id.rg_im_host;
      RadioGroup rgImHost = ViewBindings.findChildViewById(rootView, id);
      if (rgImHost == null) {
        break missingId;
      }

      id = R.id.tv_api_host;
      TextView tvApiHost = ViewBindings.findChildViewById(rootView, id);
      if (tvApiHost == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_host;
      TextView tvCurrentHost = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHost == null) {
        break missingId;
      }

      id = R.id.tv_current_im_host;
      TextView tvCurrentImHost = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentImHost == null) {
        break missingId;
      }

      id = R.id.tv_im_host;
      TextView tvImHost = ViewBindings.findChildViewById(rootView, id);
      if (tvImHost == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast only at this point.
      return new ActivityDebugBinding((ConstraintLayout) rootView, btnApiHost, btnImHost,
          groupApiHost, groupImHost, rbApiHost1, rbApiHost2, rbDebug, rbImHost1, rbImHost2,
          rbRelease, rgApiHost, rgDebugMode, rgImHost, tvApiHost, tvConfirm, tvCurrentHost,
          tvCurrentImHost, tvImHost);
    }
    // id still holds the id of the failed lookup, so getResourceName gives its full name in the
    // form package:id/entry. For example, the name ends in id/rb_debug when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
