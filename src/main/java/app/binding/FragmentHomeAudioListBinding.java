/*
 * Provides a ViewBinding for fragment_home_audio_list with typed references to its country, rank
 * and search icons, a MagicIndicator and a ViewPager2. inflate creates the view tree and always
 * ends in bind, which finds the five children in a fixed order and only then calls the private
 * constructor. The first child that is not found aborts binding with a NullPointerException
 * carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentHomeAudioListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView countryIcon;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeAudioListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView countryIcon, @NonNull AppCompatImageView rankIcon,
      @NonNull AppCompatImageView searchIcon, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.countryIcon = countryIcon;
    this.rankIcon = rankIcon;
    this.searchIcon = searchIcon;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The optional parent only shapes the inflated root's layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_home_audio_list, parent, false);
    // Requires a non-null parent when true; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAudioListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // break missingId jumps past the return to the error path while id still holds the failed
    // lookup. For example, a layout without iv_search passes iv_country and iv_rank, breaks at the
    // third check and reports iv_search.
    missingId: {
      id = R.id.iv_country;
      RoundedImageView countryIcon = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView rankIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView searchIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentHomeAudioListBinding((ConstraintLayout) rootView, countryIcon, rankIcon,
          searchIcon, magicIndicator, viewPager);
    }
    // Reached only through a break; the numeric id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
