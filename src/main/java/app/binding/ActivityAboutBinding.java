/*
 * Gives typed access to the five views of the about-screen layout, using the data binding library,
 * which supplies the concrete subclass. The static bind and inflate methods resolve
 * R.layout.activity_about through ViewDataBinding and cast the result. The overloads that take a
 * component are deprecated, and the one-argument overloads forward to them with the default
 * binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.scwang.wave.MultiWaveHeader;

public abstract class ActivityAboutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MultiWaveHeader waveHeader;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding and then
   * stores each child view. Because it is protected, instances come only from subclasses reached
   * through bind or inflate.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contentText, AppCompatImageView logoImage, AppToolBar toolbar,
      AppCompatTextView titleText, MultiWaveHeader waveHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.waveHeader = waveHeader;
  }

  @Deprecated
  @Nullable
  public static ActivityAboutBinding bind(@NonNull View root, @Nullable Object component) {
    return (ActivityAboutBinding) androidx.databinding.ViewDataBinding.bind(component, root,
        R.layout.activity_about);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the caller must add getRoot() to a
    // container itself.
    return (ActivityAboutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_about,
        null, false, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view) {
    // Like the one-argument inflate, this supplies the default binding component instead of taking
    // one from the caller.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
