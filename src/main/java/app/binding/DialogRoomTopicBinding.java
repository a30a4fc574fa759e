/*
 * Exposes four views of dialog_room_topic as public final fields for data binding. A concrete
 * subclass chosen by the library passes in the views it found. The static bind and inflate methods
 * obtain that subclass through ViewDataBinding, using the default component. inflate produces a
 * root with no parent, so the caller must place it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.noober.background.view.BLTextView;

public abstract class DialogRoomTopicBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvRoomName;

    @NonNull
    public final AppCompatTextView tvTopicTwo;

    @NonNull
    public final AppCompatTextView tvTopicThree;

    @NonNull
    public final BLTextView tvConfirm;

    /**
     * Arguments map to fields by position. Three of them share the AppCompatTextView type, so
     * mixing up their order still compiles but swaps which view each field refers to. i is
     * forwarded as the count of observable local fields.
     */
    protected DialogRoomTopicBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, BLTextView bLTextView) {
        super(obj, view, i);
        this.tvRoomName = appCompatTextView;
        this.tvTopicTwo = appCompatTextView2;
        this.tvTopicThree = appCompatTextView3;
        this.tvConfirm = bLTextView;
    }

    @Deprecated
    public static DialogRoomTopicBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the mapper returns the binding class registered for
        // R.layout.dialog_room_topic, which is a subclass of this type.
        return (DialogRoomTopicBinding) ViewDataBinding.bind(component, view, R.layout.dialog_room_topic);
    }

    @Deprecated
    public static DialogRoomTopicBinding inflateWith(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogRoomTopicBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_room_topic, null, false, component);
    }

    /**
     * Passes the global default component, which is null unless
     * DataBindingUtil.setDefaultComponent was called.
     */
    public static DialogRoomTopicBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRoomTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
