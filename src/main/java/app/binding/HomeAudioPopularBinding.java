/*
 * Exposes the views of a home screen layout, two of which are included sub-layouts wrapped in
 * their own binding classes. bind nests the lookups: it binds the banner include, then the base
 * list include, and only then looks up the tab view and the text view. A missing view ends in a
 * NullPointerException naming the id being looked up at that moment. inflate and inflateWithParent
 * both go through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.view.RegionTabView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding类， 对应于xml文件
 */
public final class HomeAudioPopularBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included banner layout, not a bare view.
   */
  public final FragmentVideoBannerItemBinding banner;

  public final BaseListBinding baseList;

  public final RegionTabView regionTab;

  public final AppCompatTextView createRoomText;


  private HomeAudioPopularBinding(ConstraintLayout root,
      FragmentVideoBannerItemBinding banner, BaseListBinding baseList,
      RegionTabView regionTab, AppCompatTextView createRoomText) {
    this.rootView = root;
    this.banner = banner;
    this.baseList = baseList;
    this.regionTab = regionTab;
    this.createRoomText = createRoomText;
  }

  public static HomeAudioPopularBinding inflateWithParent(
      LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_audio_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeAudioPopularBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_home_audio_popular_banner;
      // Nested ifs replace the break used below. If this lookup returns null, control falls out of
      // the labeled block while id still holds the banner id.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner != null) {
        // The include is bound at once, before the later ids are checked. Anything this call
        // throws passes straight out of bind.
        FragmentVideoBannerItemBinding binding_banner = FragmentVideoBannerItemBinding.bind(banner);
        id = R.id.included_base_list;
        View baseList = ViewBindings.findChildViewById(rootView, id);
        if (baseList != null) {
          BaseListBinding binding_baseList = BaseListBinding.bind(baseList);
          id = R.id.region_tab_home_audio_popular;
          RegionTabView regionTab = ViewBindings.findChildViewById(rootView, id);
          if (regionTab == null) {
            break missingId;
          }

          id = R.id.tv_create_room;
          AppCompatTextView createRoomText = ViewBindings.findChildViewById(rootView, id);
          if (createRoomText == null) {
            break missingId;
          }

          // Only reached after both includes were bound and both direct views were found.
          return new HomeAudioPopularBinding((ConstraintLayout) rootView, binding_banner,
              binding_baseList, regionTab, createRoomText);
        }
      }
    }
    // Example: if the banner exists but included_base_list does not, id was reassigned to
    // R.id.included_base_list before the failed lookup, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeAudioPopularBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflateWithParent(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }


}
