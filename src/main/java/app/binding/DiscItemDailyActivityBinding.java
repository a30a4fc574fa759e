/*
 * Resolves seven ItemDailyActivity widgets and a FlexboxLayout under a ConstraintLayout root for
 * the disc_item_daily_activity layout. bind walks the eight ids in order, nesting each lookup
 * inside the success of the one before. It either builds the binding from all eight views or
 * throws, naming the first id it could not find. Both inflate overloads produce the root view and
 * then delegate to bind, so both entry points share the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.home.widget.ItemDailyActivity;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and bind calls it only once every lookup is non-null, so no field of
 * an instance built here is null.
 */
public final class DiscItemDailyActivityBinding implements ViewBinding {
  public final ItemDailyActivity itemDailyActivity1;

  public final ItemDailyActivity itemDailyActivity2;

  public final ItemDailyActivity itemDailyActivity3;

  public final ItemDailyActivity itemDailyActivity4;

  public final ItemDailyActivity itemDailyActivity5;

  public final ItemDailyActivity itemDailyActivity6;

  public final ItemDailyActivity itemDailyActivity7;

  public final FlexboxLayout mineCommonFunctionBg;

  private final ConstraintLayout rootView;

  /**
   * Argument order matters: the seven items go in by number and the FlexboxLayout last. Swapping
   * two items would still compile but would bind each field to the wrong widget.
   */
  private DiscItemDailyActivityBinding(ConstraintLayout rootView, ItemDailyActivity itemDailyActivity1, ItemDailyActivity itemDailyActivity2, ItemDailyActivity itemDailyActivity3, ItemDailyActivity itemDailyActivity4, ItemDailyActivity itemDailyActivity5, ItemDailyActivity itemDailyActivity6, ItemDailyActivity itemDailyActivity7, FlexboxLayout mineCommonFunctionBg) {
    this.rootView = rootView;
    this.itemDailyActivity1 = itemDailyActivity1;
    this.itemDailyActivity2 = itemDailyActivity2;
    this.itemDailyActivity3 = itemDailyActivity3;
    this.itemDailyActivity4 = itemDailyActivity4;
    this.itemDailyActivity5 = itemDailyActivity5;
    this.itemDailyActivity6 = itemDailyActivity6;
    this.itemDailyActivity7 = itemDailyActivity7;
    this.mineCommonFunctionBg = mineCommonFunctionBg;
  }

  public static DiscItemDailyActivityBinding bind(View view) {
    // id is reassigned before each lookup so that it always names the view being searched. For
    // example, if items 1 to 3 resolve and item 4 is absent, control leaves the nest with id equal
    // to R.id.item_daily_activity_4, and items 5 to 7 and the FlexboxLayout are never searched.
    int id = R.id.item_daily_activity_1;
    ItemDailyActivity itemDailyActivity1 = (ItemDailyActivity)ViewBindings.findChildViewById(view, R.id.item_daily_activity_1);
    if (itemDailyActivity1 != null) {
      id = R.id.item_daily_activity_2;
      ItemDailyActivity itemDailyActivity2 = (ItemDailyActivity)ViewBindings.findChildViewById(view, R.id.item_daily_activity_2);
      if (itemDailyActivity2 != null) {
        id = R.id.item_daily_activity_3;
        ItemDailyActivity itemDailyActivity3 = (ItemDailyActivity)ViewBindings.findChildViewById(view, R.id.item_daily_activity_3);
        if (itemDailyActivity3 != null) {
          id = R.id.item_daily_activity_4;
          ItemDailyActivity itemDailyActivity4 = (ItemDailyActivity)ViewBindings.findChildViewById(view, R.id.item_daily_activity_4);
          if (itemDailyActivity4 != null) {
            id = R.id.item_daily_activity_5;
            ItemDailyActivity itemDailyActivity5 = (ItemDailyActivity)ViewBindings.findChildViewById(view, R.id.item_daily_activity_5);
            if (itemDailyActivity5 != null) {
              id = R.id.item_daily_activity_6;
              ItemDailyActivity itemDailyActivity6 = (ItemDailyActivity)ViewBindings.findChildViewById(view, R.id.item_daily_activity_6);
              if (itemDailyActivity6 != null) {
                id = R.id.item_daily_activity_7;
                ItemDailyActivity itemDailyActivity7 = (ItemDailyActivity)ViewBindings.findChildViewById(view, R.id.item_daily_activity_7);
                if (itemDailyActivity7 != null) {
                  id = R.id.mine_common_function_bg;
                  FlexboxLayout flexboxLayout = (FlexboxLayout)ViewBindings.findChildViewById(view, R.id.mine_common_function_bg);
                  // The root is cast to ConstraintLayout only here, after all eight lookups have
                  // succeeded.
                  if (flexboxLayout != null)
                    return new DiscItemDailyActivityBinding((ConstraintLayout)view, itemDailyActivity1, itemDailyActivity2, itemDailyActivity3, itemDailyActivity4, itemDailyActivity5, itemDailyActivity6, itemDailyActivity7, flexboxLayout); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when some lookup returned null; getResourceName turns the numeric id into its
    // full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static DiscItemDailyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.disc_item_daily_activity, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public static DiscItemDailyActivityBinding inflate(LayoutInflater inflater) {
    // A null parent with false yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
