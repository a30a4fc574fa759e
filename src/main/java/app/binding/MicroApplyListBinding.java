/*
 * Abstract data-binding base for the micro apply list dialog layout. It exposes a close icon, the
 * list RecyclerView, an enable switch, an empty-state text and a title. bind and inflate fetch the
 * default component and delegate to bindTo and inflateTo. Those ask ViewDataBinding to build the
 * concrete subclass registered for dialog_micro_apply_list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;

public abstract class MicroApplyListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvApplyList;

  @NonNull
  public final SwitchCompat switchEnable;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only stores the views handed in by the subclass. No adapter or listener is set here, so list
   * and switch handling are the caller's job.
   */
  protected MicroApplyListBinding(Object bindingComponent, View root,
      int localFieldCount, AppCompatImageView ivClose, RecyclerView rvApplyList,
      SwitchCompat switchEnable, AppCompatTextView tvEmpty, AppCompatTextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.ivClose = ivClose;
    this.rvApplyList = rvApplyList;
    this.switchEnable = switchEnable;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Deprecated
  public static MicroApplyListBinding bindTo(@NonNull View view, @Nullable Object bindingComponent) {
    return (MicroApplyListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_micro_apply_list);
  }

  @Deprecated
  public static MicroApplyListBinding inflateTo(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns an unattached root, which the owning dialog must add or set as its content.
    return (MicroApplyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_micro_apply_list, null, false, bindingComponent);
  }

  public static MicroApplyListBinding bind(@NonNull View view) {
    return bindTo(view, DataBindingUtil.getDefaultComponent());
  }

  public static MicroApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateTo(inflater, DataBindingUtil.getDefaultComponent());
  }
}
