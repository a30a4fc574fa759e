/*
 * Holds typed references to the gimme greet dialog's views: an OK button, an inner constraint
 * layout, two images with title and description texts, and an animation view. The inflate
 * overloads create the tree and pass it to bind. bind looks up ten children by id, throws on the
 * first one that is absent, and treats the root frame itself as greetContainer. Callers then reach
 * any view through the final fields, and getRoot returns the frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.noober.background.view.BLImageView;
import com.pelridor.xchat_core.vap.UrlAnimView;

public final class DialogGimmeGreetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout clGreetGimme;

  @NonNull
  public final BLImageView ivGreetGimmeCallCard;

  @NonNull
  public final BLImageView ivGreetGimmeHeadwead;

  /**
   * Same object as the root frame returned by getRoot; bind assigns it from the root rather than
   * looking it up by id.
   */
  @NonNull
  public final FrameLayout greetContainer;

  @NonNull
  public final AppCompatTextView tvGreetGimme;

  @NonNull
  public final AppCompatTextView tvGreetGimmeCallCard;

  @NonNull
  public final AppCompatTextView tvGreetGimmeDesc;

  @NonNull
  public final AppCompatTextView tvGreetGimmeHeadwear;

  @NonNull
  public final AppCompatTextView tvGreetGimmeHeadwearDesc;

  @NonNull
  public final UrlAnimView vapView;

  /**
   * Private, so bind is the only way to get an instance, and it does so only after every required
   * view has been found.
   */
  private DialogGimmeGreetBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull ConstraintLayout clGreetGimme, @NonNull BLImageView ivGreetGimmeCallCard,
      @NonNull BLImageView ivGreetGimmeHeadwear, @NonNull FrameLayout greetContainer,
      @NonNull AppCompatTextView tvGreetGimme, @NonNull AppCompatTextView tvGreetGimmeCallCard,
      @NonNull AppCompatTextView tvGreetGimmeDesc, @NonNull AppCompatTextView tvGreetGimmeHeadwear,
      @NonNull AppCompatTextView tvGreetGimmeHeadwearDesc, @NonNull UrlAnimView vapView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clGreetGimme = clGreetGimme;
    this.ivGreetGimmeCallCard = ivGreetGimmeCallCard;
    this.ivGreetGimmeHeadwead = ivGreetGimmeHeadwear;
    this.greetContainer = greetContainer;
    this.tvGreetGimme = tvGreetGimme;
    this.tvGreetGimmeCallCard = tvGreetGimmeCallCard;
    this.tvGreetGimmeDesc = tvGreetGimmeDesc;
    this.tvGreetGimmeHeadwear = tvGreetGimmeHeadwear;
    this.tvGreetGimmeHeadwearDesc = tvGreetGimmeHeadwearDesc;
    this.vapView = vapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGimmeGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGimmeGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_gimme_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGimmeGreetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is set before each one, so the exception below names
    // the first view that is missing.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_greet_gimme;
      ConstraintLayout clGreetGimme = ViewBindings.findChildViewById(rootView, id);
      if (clGreetGimme == null) {
        break missingId;
      }

      id = R.id.iv_greet_gimme_call_card;
      BLImageView ivGreetGimmeCallCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetGimmeCallCard == null) {
        break missingId;
      }

      id = R.id.iv_greet_gimme_headwead;
      BLImageView ivGreetGimmeHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetGimmeHeadwear == null) {
        break missingId;
      }

      // There is no id lookup here because the container is the root itself. id keeps its previous
      // value, and a root of another type fails with ClassCastException instead of the
      // missing-view exception.
      FrameLayout greetContainer = (FrameLayout) rootView;

      id = R.id.tv_greet_gimme;
      AppCompatTextView tvGreetGimme = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetGimme == null) {
        break missingId;
      }

      id = R.id.tv_greet_gimme_call_card;
      AppCompatTextView tvGreetGimmeCallCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetGimmeCallCard == null) {
        break missingId;
      }

      id = R.id.tv_greet_gimme_desc;
      AppCompatTextView tvGreetGimmeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetGimmeDesc == null) {
        break missingId;
      }

      id = R.id.tv_greet_gimme_headwear;
      AppCompatTextView tvGreetGimmeHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetGimmeHeadwear == null) {
        break missingId;
      }

      id = R.id.tv_greet_gimme_headwear_desc;
      AppCompatTextView tvGreetGimmeHeadwearDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetGimmeHeadwearDesc == null) {
        break missingId;
      }

      id = R.id.vapView;
      UrlAnimView vapView = ViewBindings.findChildViewById(rootView, id);
      if (vapView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same
      // FrameLayout.
      return new DialogGimmeGreetBinding((FrameLayout) rootView, btnOk, clGreetGimme,
          ivGreetGimmeCallCard, ivGreetGimmeHeadwear, greetContainer, tvGreetGimme,
          tvGreetGimmeCallCard, tvGreetGimmeDesc, tvGreetGimmeHeadwear, tvGreetGimmeHeadwearDesc,
          vapView);
    }
    // Example: a layout lacking vapView gets here with id set to R.id.vapView after all nine
    // earlier lookups succeeded, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
