/*
 * Data-binding class for a login layout with a RelativeLayout root and no bound variables. The
 * static map gives each child id a slot from 1 to 14, and mapBindings fills a fifteen-slot array
 * from it. The private constructor casts each slot to the type the ActivityLoginMainBinding
 * constructor expects. The dirty-flag methods only track whether a rebind is pending, since
 * executeBindings has no expressions to evaluate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.login.view.LoginButton;
import com.mivafen.mobile.ui.login.view.LoginScrollBg;
import com.qualerix.androidx.international.widget.video.FixedTextureView;

public class LoginBinding extends ActivityLoginMainBinding {
  /**
   * Id-to-slot table; slot 0 has no id entry and is read in the constructor as the root layout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts as -1, with every bit set, so the binding counts as pending before invalidateAll first
   * runs.
   */
  private long dirtyFlags = -1;
  private final RelativeLayout rootLayout;

  static {
    viewIdMap.put(R.id.scroll_image_bg, 1);
    viewIdMap.put(R.id.iv_login_logo, 2);
    viewIdMap.put(R.id.videoView, 3);
    viewIdMap.put(R.id.ll_face_book, 4);
    viewIdMap.put(R.id.tv_or, 5);
    viewIdMap.put(R.id.ll_google, 6);
    viewIdMap.put(R.id.tv_customer_service, 7);
    viewIdMap.put(R.id.iv_login_phone, 8);
    viewIdMap.put(R.id.ll_agreement, 9);
    viewIdMap.put(R.id.tv_user_alert, 10);
    viewIdMap.put(R.id.tv_agreement_start, 11);
    viewIdMap.put(R.id.tv_user_agreement, 12);
    viewIdMap.put(R.id.tv_agreement_and, 13);
    viewIdMap.put(R.id.tv_user_policy, 14);
  }

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,     0
            , (AppCompatImageView) bindings[2]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LoginButton) bindings[4]
            , (LoginButton) bindings[6]
            , (LoginScrollBg) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (AppCompatTextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (FixedTextureView) bindings[3]
            );
        // Slot 0 holds the root. Its tag is cleared after mapping, and setRootTag then links the
        // root view back to this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings resets the flags to 0.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
