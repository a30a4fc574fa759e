/*
 * Binds the personal chat screen, a ConstraintLayout root whose children include a toolbar, a
 * message fragment container and online-state and content texts. It also holds an attention text
 * view with a constraint Group, two preview frames, a RoundedImageView, a spinner and an
 * SVGAImageView. inflate creates the tree from the layout resource, and bind resolves the eleven
 * children by id, failing on the first one absent. The binding only holds references and changes
 * no view state itself.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerix.androidx.widget.AppToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.widget.MySpinKitView;

public final class PersonalChatActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView attentionIv;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final FrameLayout flPreviewContainer;

  /**
   * A ConstraintLayout Group is a helper view that applies visibility changes to the views it
   * references. It draws nothing, but it still has to be found like any other child.
   */
  @NonNull
  public final Group groupAttention;

  @NonNull
  public final FrameLayout messageFragmentContainer;

  @NonNull
  public final MySpinKitView spinKit;

  @NonNull
  public final RoundedImageView surfaceViewContainerHolder;

  @NonNull
  public final SVGAImageView svgaWave;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOnlineState;

  private PersonalChatActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView attentionIv, @NonNull FrameLayout flPreview,
      @NonNull FrameLayout flPreviewContainer, @NonNull Group groupAttention,
      @NonNull FrameLayout messageFragmentContainer, @NonNull MySpinKitView spinKit,
      @NonNull RoundedImageView surfaceViewContainerHolder, @NonNull SVGAImageView svgaWave,
      @NonNull AppToolBar toolbar, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvOnlineState) {
    this.rootView = rootView;
    this.attentionIv = attentionIv;
    this.flPreview = flPreview;
    this.flPreviewContainer = flPreviewContainer;
    this.groupAttention = groupAttention;
    this.messageFragmentContainer = messageFragmentContainer;
    this.spinKit = spinKit;
    this.surfaceViewContainerHolder = surfaceViewContainerHolder;
    this.svgaWave = svgaWave;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvOnlineState = tvOnlineState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false. parent, if any, supplies layout params, and
    // the addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.personal_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalChatActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so breaking out leaves it holding the failing id. For
    // example, with everything present up to tv_content but no tv_online_state, the thrown message
    // names tv_online_state.
    missingId: {
      id = R.id.attention_iv;
      BLTextView attentionIv = ViewBindings.findChildViewById(rootView, id);
      if (attentionIv == null) {
        break missingId;
      }

      id = R.id.fl_preview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.fl_preview_container;
      FrameLayout flPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewContainer == null) {
        break missingId;
      }

      id = R.id.group_attention;
      // The generic lookup casts at this assignment, so a view with this id that is not a Group
      // fails with ClassCastException rather than the missing-view exception.
      Group groupAttention = ViewBindings.findChildViewById(rootView, id);
      if (groupAttention == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      FrameLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      MySpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.surface_view_container_holder;
      RoundedImageView surfaceViewContainerHolder = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewContainerHolder == null) {
        break missingId;
      }

      id = R.id.svga_wave;
      SVGAImageView svgaWave = ViewBindings.findChildViewById(rootView, id);
      if (svgaWave == null) {
        break missingId;
      }

      // Other layouts in this package use the same id name, but here it is resolved only within
      // this root and typed as AppToolBar.
      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      AppCompatTextView tvOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineState == null) {
        break missingId;
      }

      // All eleven children were found. Only now is the root cast to ConstraintLayout, so a wrong
      // root type fails after the child checks, not before.
      return new PersonalChatActivityBinding((ConstraintLayout) rootView, attentionIv, flPreview,
          flPreviewContainer, groupAttention, messageFragmentContainer, spinKit,
          surfaceViewContainerHolder, svgaWave, toolbar, tvContent, tvOnlineState);
    }
    // The resource name, not the integer id, goes into the message so that a broken layout can be
    // traced to the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
