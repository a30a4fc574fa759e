/*
 * Abstract data-binding holder for dialog_sign_in_mission, with four child views as final fields.
 * Its static inflate and bind methods delegate to ViewDataBinding with that layout id and cast the
 * result to this type, falling back to the default component in the one-argument forms.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivafen.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

public abstract class SignInMissionBinding extends androidx.databinding.ViewDataBinding {

    public final DrawableTextView rewardText;
    public final RecyclerView missionList;
    public final TextView titleText;
    public final TextView descText;

    protected SignInMissionBinding(Object _bindingComponent, View _root, int i,
                                    DrawableTextView rewardText, RecyclerView missionList,
                                    TextView titleText, TextView descText) {
        super(_bindingComponent, _root, i);
        this.rewardText = rewardText;
        this.missionList = missionList;
        this.titleText = titleText;
        this.descText = descText;
    }

    public static SignInMissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInMissionBinding inflate(LayoutInflater inflater, Object component) {
        // Returns a detached root, since no parent is given and attach is false.
        return (SignInMissionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sign_in_mission, null, false, component);
    }

    public static SignInMissionBinding bind(View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignInMissionBinding bind(View root, Object component) {
        // Works only on a view tree of this layout; the cast needs the library's binding for it to
        // extend this class.
        return (SignInMissionBinding) androidx.databinding.ViewDataBinding.bind(component, root, R.layout.dialog_sign_in_mission);
    }
}
