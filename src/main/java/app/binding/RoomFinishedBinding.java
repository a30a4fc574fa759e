/*
 * Abstract data-binding holder for activity_room_finished: a subclass hands eleven views to the
 * constructor, where they become final public fields. inflate() inflates that layout with no
 * parent and bind() wraps an already inflated tree. Both delegate to ViewDataBinding with the
 * layout id and cast the result to this type, using the default component unless the deprecated
 * forms supply one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;

public abstract class RoomFinishedBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView ivIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView ivAvatar;
    public final NestedScrollView scrollView;
    public final RelativeLayout headerLayout;
    public final AppCompatTextView tvCount;
    public final AppCompatTextView tvLabel;
    public final RecyclerView recyclerView;
    public final RelativeLayout footerLayout;
    public final AppCompatTextView tvButton;

    /**
     * _bindingComponent, _root and i go to ViewDataBinding unchanged; the eleven views are only
     * stored.
     */
    protected RoomFinishedBinding(Object _bindingComponent, View _root, int i, 
        AppCompatImageView ivIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, 
        AppCompatImageView ivAvatar, NestedScrollView scrollView, RelativeLayout headerLayout, 
        AppCompatTextView tvCount, AppCompatTextView tvLabel, RecyclerView recyclerView, 
        RelativeLayout footerLayout, AppCompatTextView tvButton) {
        super(_bindingComponent, _root, i);
        this.ivIcon = ivIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ivAvatar = ivAvatar;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.tvCount = tvCount;
        this.tvLabel = tvLabel;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.tvButton = tvButton;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component, like the one-argument bind().
     */
    public static RoomFinishedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomFinishedBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and a false attach flag, the root comes back detached and without
        // layout params from a parent, so the caller must add it.
        return (RoomFinishedBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_finished, null, false, component);
    }

    public static RoomFinishedBinding bind(View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomFinishedBinding bind(View root, Object component) {
        // component is typed Object and passes through unchecked; root must be a tree inflated
        // from activity_room_finished, since this layout id is fixed.
        return (RoomFinishedBinding) androidx.databinding.ViewDataBinding.bind(component, root, R.layout.activity_room_finished);
    }
}
