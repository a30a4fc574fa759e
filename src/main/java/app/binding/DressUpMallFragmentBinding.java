/*
 * Declares the view fields of the dress_up_mall_fragment layout for Android data binding, along
 * with the static methods that create or attach that binding. Every inflate and bind path goes
 * through ViewDataBinding with R.layout.dress_up_mall_fragment. Each uses either DataBindingUtil's
 * default component or one the caller supplies. The class is abstract: the object those calls
 * return is chosen by the data binding runtime for that layout id, and its constructor must pass
 * the fourteen views in the order listed below.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.shopping.view.GoldAutoRefreshTextView;
import com.mivafen.mobile.ui.me.shopping.view.MallTabGroup;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLConstraintLayout;

/**
 * Fields are final and public so callers read views directly. Only the protected constructor sets
 * them.
 */
public abstract class DressUpMallFragmentBinding extends ViewDataBinding {

  @NonNull
  public final BLConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatButton buyButton;

  @NonNull
  public final AppCompatButton equipButton;

  @NonNull
  public final AppCompatButton rentButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final MallTabGroup tabGroup;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final RecyclerView outfitRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final BLConstraintLayout contentLayout;

  @NonNull
  public final GoldAutoRefreshTextView goldText;

  @NonNull
  public final DrawableTextView shareText;

  /**
   * Parameter order differs from field order. contentLayout comes before bottomLayout, and
   * goldText and shareText come before titleText and subtitleText, so a subclass passing views by
   * position must follow this list.
   */
  protected DressUpMallFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLConstraintLayout contentLayout, BLConstraintLayout bottomLayout,
      AppCompatButton buyButton, AppCompatButton equipButton, AppCompatButton rentButton,
      AppCompatButton saveButton, MallTabGroup tabGroup, RecyclerView itemRecycler,
      RecyclerView outfitRecycler, SwipeRefreshLayout refreshLayout,
      GoldAutoRefreshTextView goldText,
      DrawableTextView shareText, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    // The base class receives the component, the root and the count of observed fields before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.buyButton = buyButton;
    this.equipButton = equipButton;
    this.rentButton = rentButton;
    this.saveButton = saveButton;
    this.tabGroup = tabGroup;
    this.itemRecycler = itemRecycler;
    this.outfitRecycler = outfitRecycler;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.goldText = goldText;
    this.shareText = shareText;
  }

  @NonNull
  public static DressUpMallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered as DataBindingUtil's default, which may be null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DressUpMallFragmentBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching to root, when requested, is done inside inflateInternal rather than by an addView
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DressUpMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller pass a component explicitly; the overloads above
    // supply the default one instead.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dress_up_mall_fragment, root, attachToRoot, component);
   }

  @NonNull
  @Deprecated
  public static DressUpMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created without parent layout params and is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dress_up_mall_fragment, null, false, component);
  }

  public static DressUpMallFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from dress_up_mall_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DressUpMallFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind creates the binding registered for this layout id. The cast assumes
    // that binding is of this type.
    return (DressUpMallFragmentBinding)ViewDataBinding.bind(component, view, R.layout.dress_up_mall_fragment);
  }
}
