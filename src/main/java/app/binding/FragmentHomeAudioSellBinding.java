/*
 * Holds typed references to the views of the fragment_home_audio_sell layout: a FrameLayout root,
 * a nested list binding and an empty-data text view. Both inflate overloads build the root without
 * attaching it, add it to the parent only on request, and then pass it to bind. bind looks up each
 * required child and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivafen.mobile.R;

/** View binding for R.layout.fragment_home_audio_sell. */
public final class FragmentHomeAudioSellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseListBinding baseList;

  @NonNull
  public final AppCompatTextView tvEmptyData;

  private FragmentHomeAudioSellBinding(@NonNull FrameLayout rootView, @NonNull BaseListBinding baseList, @NonNull AppCompatTextView tvEmptyData) {
    this.rootView = rootView;
    this.baseList = baseList;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAudioSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAudioSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The next step does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_audio_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAudioSellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the block holding the id of the
    // first missing view. The code after the block turns that id into the exception message.
    missingId: {
      id = R.id.base_list;
      View baseListView = ViewBindings.findChildViewById(rootView, id);
      if (baseListView == null) {
        break missingId;
      }
      BaseListBinding baseList = BaseListBinding.bind(baseListView);

      id = R.id.tv_empty_data;
      AppCompatTextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      return new FragmentHomeAudioSellBinding((FrameLayout) rootView, baseList, tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
