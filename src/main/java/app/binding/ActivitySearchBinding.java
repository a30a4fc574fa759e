/*
 * Exposes the search screen's views as final fields for data-binding code. These include the
 * search field, the history tags and their group, the result list, a status layout and the
 * toolbar. inflate creates the layout with no parent, and bind wraps a root that already exists.
 * Both delegate to a With variant carrying the default binding component. A subclass supplies
 * every view through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.international.widget.tags.RtlTagFlowLayout;
import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLEditText;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView clearHistoryIcon;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatTextView emptyTitleText;

  @NonNull
  public final Group historyGroup;

  /**
   * Assigned from the constructor's historyLayout argument.
   */
  @NonNull
  public final LinearLayout llSearchAttention;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final RtlTagFlowLayout tagFlowLayout;

  @NonNull
  public final BLEditText searchEdit;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Assigned from the constructor's toolBar parameter; the field itself is spelled with a
   * lower-case b.
   */
  @NonNull
  public final AppToolBar toolbar;

  /**
   * Parameter order follows neither the field order nor any other shown binding, so only the
   * assignments below show which argument lands in which field.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, RtlTagFlowLayout tagFlowLayout, Group historyGroup,
      AppCompatImageView clearHistoryIcon, LinearLayout historyLayout,
      RecyclerView resultRecyclerView, BLEditText searchEdit, StatusLayout statusLayout,
      AppToolBar toolBar, AppCompatTextView cancelText,
      AppCompatTextView emptyTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearHistoryIcon = clearHistoryIcon;
    this.contentFrame = contentFrame;
    this.historyGroup = historyGroup;
    this.llSearchAttention = historyLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.resultRecyclerView = resultRecyclerView;
    this.statusLayout = statusLayout;
    this.toolbar = toolBar;
    this.searchEdit = searchEdit;
    this.emptyTitleText = emptyTitleText;
    this.cancelText = cancelText;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null if none was registered.
   */
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * used by the DataBinding library to keep reference to user's custom
   * DataBindingComponent implementation for resolving methods' BindingAdapters.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflateWith(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // Null parent and false for attaching: the caller gets a detached root and decides where it
    // goes. The cast expects the library to build this type for R.layout.activity_search.
    return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * For a view already inflated from R.layout.activity_search; no new views are created.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * used by the DataBinding library to keep reference to user's custom
   * DataBindingComponent implementation for resolving methods' BindingAdapters.
   */
  @Deprecated
  public static ActivitySearchBinding bindWith(@NonNull View view,
      @NonNull Object component) {
    // Returns the binding the library associates with view and this layout, cast to this type.
    return (ActivitySearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_search);
  }
}
