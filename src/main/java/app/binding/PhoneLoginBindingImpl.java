/*
 * Implements ActivityPwdLoginBinding for a login layout that binds no variables. The static table
 * gives each of sixteen views, from toolbar to customer-service text, a slot. The constructor
 * collects them in one mapBindings pass, passes them to the base, and schedules a rebind.
 * pendingFlags is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.login.view.LoginButton;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;

public class PhoneLoginBindingImpl extends ActivityPwdLoginBinding {
  // Maps view ids to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  private long pendingFlags;

  private final ConstraintLayout rootLayout;

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.dt_country_item, 2);
    viewIds.put(R.id.iv_national_flag, 3);
    viewIds.put(R.id.view_line1, 4);
    viewIds.put(R.id.tv_phone_county_code, 5);
    viewIds.put(R.id.phone_edt, 6);
    viewIds.put(R.id.phone_edt_clear, 7);
    viewIds.put(R.id.dt_phone_item, 8);
    viewIds.put(R.id.code_edt, 9);
    viewIds.put(R.id.pwd_edt, 10);
    viewIds.put(R.id.send_code_btn, 11);
    viewIds.put(R.id.forget_pwd_tv, 12);
    viewIds.put(R.id.next_btn, 13);
    viewIds.put(R.id.iv_face_book, 14);
    viewIds.put(R.id.iv_google, 15);
    viewIds.put(R.id.tv_customer_service, 16);
  }

  public PhoneLoginBindingImpl(DataBindingComponent bindingComponent, View view) {
    // 17 slots are the root at index 0 plus slots 1 to 16 from viewIds.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, viewIds));
  }

  private PhoneLoginBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Arguments follow the base constructor's order rather than slot order. For example, code_edt
    // from slot 9 comes first and view_line1 from slot 4 comes last.
    super(bindingComponent, view, 0, (AppCompatEditText)bindings[9], (DrawableTextView)bindings[2], (DrawableTextView)bindings[8], (AppCompatTextView)bindings[12], (ImageView)bindings[14], (ImageView)bindings[15], (AppCompatImageView)bindings[3], (LoginButton)bindings[13], (AppCompatEditText)bindings[6], (ImageView)bindings[7], (AppCompatEditText)bindings[10], (AppCompatButton)bindings[11], (AppToolBar)bindings[1], (AppCompatTextView)bindings[16], (AppCompatTextView)bindings[5], (View)bindings[4]);
    // Starts with every bit set; invalidateAll below immediately replaces it with 1.
    this.pendingFlags = -1L;
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.pendingFlags = 0L;
      return;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that executeBindings and invalidateAll hold, so a clear or a set
      // cannot interleave with this check.
      if (this.pendingFlags == 0L)
        return false;
    } 
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.pendingFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
