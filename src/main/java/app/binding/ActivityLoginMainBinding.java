/*
 * Holds typed references to the views of the activity_login_main layout for the data binding
 * library, and offers static factories that either bind an existing view tree or inflate a new
 * one. The public bind and inflate calls fetch the default binding component and pass it to the
 * deprecated variants that take a component. Those variants hand off to ViewDataBinding's bind and
 * inflateInternal with this layout's id. The concrete binding that comes back is then cast to this
 * abstract type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.login.view.LoginButton;
import com.mivafen.mobile.ui.login.view.LoginScrollBg;
import com.qualerix.androidx.international.widget.video.FixedTextureView;

public abstract class ActivityLoginMainBinding extends ViewDataBinding {
  public final AppCompatImageView ivBackground;

  public final ImageView ivLogo;

  public final LinearLayout llContainer;

  public final LoginButton btnLogin;

  public final LoginButton btnRegister;

  public final LoginScrollBg loginScrollBg;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final AppCompatTextView tvTip;

  public final TextView tvAgreement;

  public final TextView tvForgot;

  public final TextView tvOther;

  public final TextView tvNotice;

  public final FixedTextureView videoView;

  /**
   * Only subclasses call this. Component, root and local field count go to ViewDataBinding first,
   * then each view argument is stored unchanged in the final field of the same name.
   */
  protected ActivityLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBackground, ImageView ivLogo, LinearLayout llContainer,
      LoginButton btnLogin, LoginButton btnRegister, LoginScrollBg loginScrollBg, TextView tvTitle,
      TextView tvSubtitle, AppCompatTextView tvTip, TextView tvAgreement, TextView tvForgot,
      TextView tvOther, TextView tvNotice, FixedTextureView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.loginScrollBg = loginScrollBg;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.tvAgreement = tvAgreement;
    this.tvForgot = tvForgot;
    this.tvOther = tvOther;
    this.tvNotice = tvNotice;
    this.videoView = videoView;
  }

  @Deprecated
  public static ActivityLoginMainBinding bindWithComponent(View view, Object component) {
    // The three-argument bind resolves to the inherited ViewDataBinding method, not to this
    // class's one-argument bind, so this call does not recurse.
    return (ActivityLoginMainBinding)bind(component, view, R.layout.activity_login_main);
  }

  @Deprecated
  public static ActivityLoginMainBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attachToParent false, so the caller must add the returned
    // root to a hierarchy itself.
    return (ActivityLoginMainBinding)inflateInternal(inflater, R.layout.activity_login_main, null, false, component);
  }

  public static ActivityLoginMainBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginMainBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
