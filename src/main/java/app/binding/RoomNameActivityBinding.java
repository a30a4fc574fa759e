/*
 * Declares the data-binding type for the room name screen, which holds its name edit text and
 * toolbar. The static bind and inflate methods go through ViewDataBinding with the
 * activity_room_name layout and cast the result to this abstract type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

public abstract class RoomNameActivityBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatEditText nameEditText;
    public final com.qualerix.androidx.widget.AppToolBar toolbar;

    /**
     * The two views arrive already resolved and are only stored, while localFieldCount passes
     * unchanged to ViewDataBinding.
     */
    protected RoomNameActivityBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatEditText nameEditText
        , com.qualerix.androidx.widget.AppToolBar toolBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameEditText = nameEditText;
        this.toolbar = toolBar;
    }


    public static RoomNameActivityBinding bind(View view) {
        // Delegates with DataBindingUtil's default component so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RoomNameActivityBinding bind(View view, Object bindingComponent) {
        // The view must come from activity_room_name for the cast to this type to hold.
        return (RoomNameActivityBinding)bind(bindingComponent, view, com.mivafen.mobile.R.layout.activity_room_name);
    }


    public static RoomNameActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RoomNameActivityBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent and attach set to false mean the root is inflated unattached, without
        // parent layout params.
        return (RoomNameActivityBinding)inflateInternal(layoutInflater, com.mivafen.mobile.R.layout.activity_room_name, null, false, bindingComponent);
    }

}
