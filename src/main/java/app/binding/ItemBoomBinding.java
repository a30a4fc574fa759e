/*
 * Keeps the four child views of the item_boom layout under a ConstraintLayout root: a wave header,
 * an image, a selection background and a text. The inflate methods build the tree and call bind.
 * bind finds each id in a fixed order, then either constructs the holder or throws with the name
 * of the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.scwang.wave.MultiWaveHeader;

public final class ItemBoomBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MultiWaveHeader boomWaveHeader;

  public final ImageView imageViewBoom;

  public final AppCompatImageView ivBoomSelectBg;

  public final AppCompatTextView textViewBoom;

  /**
   * The constructor's waveHeader parameter is stored in the boomWaveHeader field, matching the
   * boom_waveHeader id it was found by.
   */
  private ItemBoomBinding(ConstraintLayout rootView, MultiWaveHeader waveHeader,
      ImageView imageViewBoom, AppCompatImageView ivBoomSelectBg, AppCompatTextView textViewBoom) {
    this.rootView = rootView;
    this.boomWaveHeader = waveHeader;
    this.imageViewBoom = imageViewBoom;
    this.ivBoomSelectBg = ivBoomSelectBg;
    this.textViewBoom = textViewBoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only lets it shape the root's layout params. The
    // one-argument overload passes null, so no parent params are applied.
    View root = inflater.inflate(R.layout.item_boom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The first null result ends the search. For example, with boom_waveHeader and image_view_boom
    // found but iv_boom_select_bg missing, text_view_boom is never looked up and the message names
    // iv_boom_select_bg.
    missingId: {
      id = R.id.boom_waveHeader;
      MultiWaveHeader waveHeader = ViewBindings.findChildViewById(rootView, id);
      if (waveHeader == null) {
        break missingId;
      }

      id = R.id.image_view_boom;
      ImageView imageViewBoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoom == null) {
        break missingId;
      }

      id = R.id.iv_boom_select_bg;
      AppCompatImageView ivBoomSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBoomSelectBg == null) {
        break missingId;
      }

      id = R.id.text_view_boom;
      AppCompatTextView textViewBoom = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoom == null) {
        break missingId;
      }

      return new ItemBoomBinding((ConstraintLayout) rootView, waveHeader, imageViewBoom,
          ivBoomSelectBg, textViewBoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
