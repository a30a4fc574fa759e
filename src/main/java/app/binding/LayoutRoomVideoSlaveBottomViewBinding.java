/*
 * Gives typed access to the layout_room_video_slave_bottom_view data-binding layout. That layout
 * has two SVGA animation players, six image buttons and two RelativeLayout containers. inflate and
 * bind hand the layout id to ViewDataBinding, which builds the binding, and the result is cast to
 * this class. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated explicit-component versions, which do the actual work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutRoomVideoSlaveBottomViewBinding extends ViewDataBinding {
  /**
   * One of two SVGAImageView fields; this one is the first constructor view argument and
   * svgaEffect is the last.
   */
  public final SVGAImageView svgaAnimation;

  public final AppCompatImageView imageMic;

  public final AppCompatImageView imageSpeaker;

  public final AppCompatImageView imageCamera;

  public final AppCompatImageView imageHand;

  public final AppCompatImageView imageGift;

  public final AppCompatImageView imageMore;

  /**
   * layoutLeft and layoutRight are both RelativeLayout, so only argument position decides which
   * container lands in which field.
   */
  public final RelativeLayout layoutLeft;

  public final RelativeLayout layoutRight;

  public final SVGAImageView svgaEffect;

  /**
   * Views are assigned purely by position. Same-typed neighbours, such as the six
   * AppCompatImageView arguments and the two SVGAImageView arguments, would still compile if
   * swapped and would mix up the fields.
   */
  protected LayoutRoomVideoSlaveBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SVGAImageView svgaAnimation, AppCompatImageView imageMic,
      AppCompatImageView imageSpeaker, AppCompatImageView imageCamera, AppCompatImageView imageHand,
      AppCompatImageView imageGift, AppCompatImageView imageMore, RelativeLayout layoutLeft,
      RelativeLayout layoutRight, SVGAImageView svgaEffect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svgaAnimation = svgaAnimation;
    this.imageMic = imageMic;
    this.imageSpeaker = imageSpeaker;
    this.imageCamera = imageCamera;
    this.imageHand = imageHand;
    this.imageGift = imageGift;
    this.imageMore = imageMore;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.svgaEffect = svgaEffect;
  }

  @Deprecated
  public static LayoutRoomVideoSlaveBottomViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and false, leaving the root unattached. The cast throws
    // ClassCastException if the layout id maps to another binding class.
    return (LayoutRoomVideoSlaveBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_video_slave_bottom_view, null, false, component);
  }

  public static LayoutRoomVideoSlaveBottomViewBinding inflate(LayoutInflater inflater) {
    // Uses the default component, so callers that do not supply one get the same result as the
    // deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRoomVideoSlaveBottomViewBinding bind(View view, Object component) {
    // view must be the root of an inflated layout_room_video_slave_bottom_view for the cast to
    // hold.
    return (LayoutRoomVideoSlaveBottomViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_room_video_slave_bottom_view);
  }

  public static LayoutRoomVideoSlaveBottomViewBinding bind(View view) {
    // Same default-component delegation as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
