/*
 * Exposes the audience room-settings layout as a data-binding object with seven switches, a
 * toolbar and three text views. It also holds one bindable AudienceRoomConfig variable. setConfig
 * is abstract, so a concrete subclass decides how a new config reaches the switches, while
 * getConfig only returns the stored reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;

public abstract class ActivityRoomSettingsByAudienceBinding extends ViewDataBinding {
/**
 * The config field is protected so that the subclass's setConfig can store the value that
 * getConfig returns. It stays null until setConfig runs.
 */
protected AudienceRoomConfig config;

public final Switch micSwitch;

public final Switch giftSwitch;

public final Switch chatSwitch;

public final Switch entrySwitch;

public final Switch lockSwitch;

public final Switch hideSwitch;

public final Switch followSwitch;

public final AppToolBar toolbar;

public final AppCompatTextView titleView;

public final AppCompatTextView subtitleView;

public final AppCompatTextView hintView;

    protected ActivityRoomSettingsByAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch micSwitch, Switch giftSwitch, Switch chatSwitch, Switch entrySwitch, Switch lockSwitch, Switch hideSwitch, Switch followSwitch, AppToolBar toolbar, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView hintView) {
super(_bindingComponent, _root, _localFieldCount);
this.micSwitch = micSwitch;
this.giftSwitch = giftSwitch;
this.chatSwitch = chatSwitch;
this.entrySwitch = entrySwitch;
this.lockSwitch = lockSwitch;
this.hideSwitch = hideSwitch;
this.followSwitch = followSwitch;
this.toolbar = toolbar;
this.titleView = titleView;
this.subtitleView = subtitleView;
this.hintView = hintView;
    }

@Deprecated
public static ActivityRoomSettingsByAudienceBinding bindWithComponent(View view, Object component) {
    // The cast holds only if the binding class registered for activity_room_settings_by_audience
    // extends this abstract type.
    return (ActivityRoomSettingsByAudienceBinding) ViewDataBinding.bind(component, view, R.layout.activity_room_settings_by_audience);
}
@Deprecated
public static ActivityRoomSettingsByAudienceBinding inflateWithComponent(LayoutInflater inflater, Object component) {
    // The layout is inflated with no parent and is not attached. The caller adds the root view to
    // a container or sets it as content.
    return (ActivityRoomSettingsByAudienceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_settings_by_audience, /* root */ null, /* attachToRoot */ false, component);
}

/**
 * bind and inflate both use DataBindingUtil's default component, so they behave like the
 * deprecated variants with no custom component.
 */
public static ActivityRoomSettingsByAudienceBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
}

public static ActivityRoomSettingsByAudienceBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());}
/**
 * The subclass implements this setter and must both store the config and schedule a rebind for the
 * switches to reflect it.
 */
public abstract void setConfig(AudienceRoomConfig config);

/**
 * Returns whatever setConfig last stored, or null before the first call.
 */
public AudienceRoomConfig getConfig() {
    return config;
}
}
