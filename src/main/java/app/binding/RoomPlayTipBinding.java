/*
 * Abstract data binding type for a screen layout with a toolbar and a text view. The
 * parameterless-component bind and inflate supply DataBindingUtil's default component to the
 * deprecated overloads. Those overloads pass this layout id to the ViewDataBinding helpers and
 * cast what comes back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

/**
 *  DataBinding接口类,对应于xml文件
 * 
 */
public abstract class RoomPlayTipBinding extends ViewDataBinding {

  // views
  public final android.widget.TextView tipText;
  public final AppToolBar toolbar;

  /**
   * Subclasses supply both views, already located. The field count goes to the ViewDataBinding
   * constructor unchanged.
   */
  protected RoomPlayTipBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,android.widget.TextView tipText,  AppToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
    this.toolbar = toolbar;
  }

  @Deprecated
  public static RoomPlayTipBinding bindWith(View rootView, Object bindingComponent) {
    // Throws ClassCastException if the binding the library produces for this layout is not a
    // subclass of this type.
    return ((RoomPlayTipBinding)bind(bindingComponent, rootView, R.layout.activity_room_play_tip));
  }

  @Deprecated
  public static RoomPlayTipBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
    // The layout is inflated without a parent and is not attached.
    return ((RoomPlayTipBinding)inflateInternal(inflater, R.layout.activity_room_play_tip, null, false, bindingComponent));
  }

  public static RoomPlayTipBinding bind(View rootView) {
    return bindWith(rootView, DataBindingUtil.getDefaultComponent());
  }

  public static RoomPlayTipBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }
}
