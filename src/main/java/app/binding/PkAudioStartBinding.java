/*
 * View-binding holder for pk_audio_start_layout, holding a countdown image, an SVGA animation view
 * and a title under a ConstraintLayout root. Inflation hands the layout to bind, which finds the
 * three views in order. bind either builds the binding or throws naming the first missing id.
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

public final class PkAudioStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the iv_pk_audio_start_countdown_time id. The public field names drop the id
   * prefixes, so countdownView and svgaView do not match their ids.
   */
  @NonNull
  public final AppCompatImageView countdownView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PkAudioStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCountdownTime, @NonNull SVGAImageView svgaAction,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.countdownView = ivCountdownTime;
    this.svgaView = svgaAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkAudioStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAudioStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The root is attached below when requested, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pk_audio_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAudioStartBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a null result leaves it naming the missing view.
    // Example: if svga_pk_audio_start_action is absent, the countdown lookup succeeds, the second
    // lookup returns null, and the exception names that SVGA id.
    missingId: {
      id = R.id.iv_pk_audio_start_countdown_time;
      AppCompatImageView ivCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownTime == null) {
        break missingId;
      }

      id = R.id.svga_pk_audio_start_action;
      SVGAImageView svgaAction = ViewBindings.findChildViewById(rootView, id);
      if (svgaAction == null) {
        break missingId;
      }

      id = R.id.tv_pk_audio_start_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PkAudioStartBinding((ConstraintLayout) rootView, ivCountdownTime, svgaAction,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
