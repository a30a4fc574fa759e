/*
 * Abstract data-binding class for the layout_widget_couple_detail layout that exposes that
 * layout's three image views as final fields. The static factories either attach to an existing
 * view or inflate a new one that is not attached. The two non-deprecated factories call the
 * component-taking variants with DataBindingUtil's default component, and each factory casts the
 * library result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class CoupleDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  /**
   * The caller passes views that are already found. localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected CoupleDetailBinding(@Nullable final Object bindingComponent, @NonNull View root,
      final int localFieldCount, @NonNull final AppCompatImageView firstImage,
      @NonNull final AppCompatImageView secondImage, @NonNull final AppCompatImageView thirdImage) {
    super(bindingComponent, root, localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @NonNull
  @Deprecated
  public static CoupleDetailBinding bindWithComponent(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // The cast only holds if view was inflated from layout_widget_couple_detail, because the
    // layout id passed here decides which binding class the library builds.
    return (CoupleDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_widget_couple_detail);
  }

  @NonNull
  @Deprecated
  public static CoupleDetailBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // It passes a null parent and attach false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return (CoupleDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_couple_detail, null, false, bindingComponent);
  }

  @NonNull
  public static CoupleDetailBinding bind(@NonNull final View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoupleDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
