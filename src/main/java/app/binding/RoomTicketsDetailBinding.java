/*
 * Abstract data-binding holder for the room tickets detail layout that exposes its single text
 * view as a field. The plain bind and inflate factories supply the default binding component and
 * delegate to deprecated variants, which call ViewDataBinding with this layout's id and cast the
 * result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;

public abstract class RoomTicketsDetailBinding extends ViewDataBinding {
    public final AppCompatTextView tvTicketsDetail;

    protected RoomTicketsDetailBinding(Object component, View root, int localFieldCount, AppCompatTextView tvTicketsDetail) {
        super(component, root, localFieldCount);
        this.tvTicketsDetail = tvTicketsDetail;
    }

    @Deprecated
    public static RoomTicketsDetailBinding bindWith(View view, Object component) {
        // The cast assumes view is the root of layout_widget_room_tickets_detail.
        return (RoomTicketsDetailBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_room_tickets_detail);
    }

    public static RoomTicketsDetailBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomTicketsDetailBinding inflateWith(LayoutInflater layoutInflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy.
        return (RoomTicketsDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_room_tickets_detail, null, false, component);
    }

    public static RoomTicketsDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
