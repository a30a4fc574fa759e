/*
 * Keeps a wave header, an image and a CountDownTextView from the room_boom layout under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds the three ids
 * in order, then either constructs the holder or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.user.widget.CountDownTextView;
import com.scwang.wave.MultiWaveHeader;

public final class RoomBoomBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MultiWaveHeader waveHeader;

  public final AppCompatImageView imageViewBoom;

  /**
   * Found by the same text_view_boom id as in ItemBoomBinding, but here the view must be a
   * CountDownTextView or the typed lookup fails with ClassCastException.
   */
  public final CountDownTextView textViewBoom;

  private RoomBoomBinding(ConstraintLayout rootView, MultiWaveHeader waveHeader,
      AppCompatImageView imageViewBoom, CountDownTextView textViewBoom) {
    this.rootView = rootView;
    this.waveHeader = waveHeader;
    this.imageViewBoom = imageViewBoom;
    this.textViewBoom = textViewBoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only lets it produce layout params. Adding is done
    // afterwards so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.room_boom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups stop at the first null. For example, if image_view_boom is missing, the wave header
    // has already been found, text_view_boom is skipped, and the message names image_view_boom.
    missingId: {
      id = R.id.boom_waveHeader;
      MultiWaveHeader waveHeader = ViewBindings.findChildViewById(rootView, id);
      if (waveHeader == null) {
        break missingId;
      }

      id = R.id.image_view_boom;
      AppCompatImageView imageViewBoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoom == null) {
        break missingId;
      }

      id = R.id.text_view_boom;
      CountDownTextView textViewBoom = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoom == null) {
        break missingId;
      }

      return new RoomBoomBinding((ConstraintLayout) rootView, waveHeader, imageViewBoom,
          textViewBoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
