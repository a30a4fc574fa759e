/*
 * Acts as the concrete data binding for this layout. mapBindings collects the root and twelve
 * tagged child views into an array, and the private constructor hands the children to
 * MicroWaveLayoutBaseBinding. The class has no variables, so its only state is mDirtyFlags:
 * invalidateAll marks it dirty and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.view.MicroWaveView;
import com.qualerix.androidx.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class MicroWaveLayoutBinding extends MicroWaveLayoutBaseBinding {
  // Maps each view id to its index in the bindings array.
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();
  static{
    // Indices 1 to 12 must line up with the casts in the private constructor; for example,
    // iv_headwear at 4 becomes the third view argument.
    sViewsWithIds.put(R.id.micro_layout,1);
    sViewsWithIds.put(R.id.wave_view,2);
    sViewsWithIds.put(R.id.avatar,3);
    sViewsWithIds.put(R.id.iv_headwear,4);
    sViewsWithIds.put(R.id.svga_wear,5);
    sViewsWithIds.put(R.id.up_image,6);
    sViewsWithIds.put(R.id.lock_image,7);
    sViewsWithIds.put(R.id.mute_image,8);
    sViewsWithIds.put(R.id.iv_noble_frame,9);
    sViewsWithIds.put(R.id.iv_face_frame,10);
    sViewsWithIds.put(R.id.tv_state,11);
    sViewsWithIds.put(R.id.nick,12);
  }
  @NonNull
  private final RelativeLayout microLayout;

  public MicroWaveLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 13 leaves index 0 for the root view, which is not in sViewsWithIds.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private MicroWaveLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count, in line with onFieldChange below always returning false.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[7]
        , (FrameLayout) bindings[1]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[12]
        , (SVGAImageView) bindings[5]
        , (DrawableTextView) bindings[11]
        , (AppCompatImageView) bindings[6]
        , (MicroWaveView) bindings[2]
        );
    // bindings[0] is the root, cast to RelativeLayout, while micro_layout at index 1 is passed on
    // as a FrameLayout.
    this.microLayout = (RelativeLayout) bindings[0];
    this.microLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 1 and requests the first binding
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locking on this keeps this write consistent with hasPendingBindings and executeBindings,
    // which read or clear the flag under the same lock.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
