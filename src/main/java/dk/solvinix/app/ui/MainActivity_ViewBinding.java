/*
 * Binds the main activity's pager, bottom navigation and their two wrappers from the layout, and
 * clears them on unbind; a second unbind throws.
 */
package dk.solvinix.app.ui;

import android.view.View;

import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.NonSwipeableViewPager;

import butterknife.internal.Utils;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  public MainActivity_ViewBinding(MainActivity activity, View source) {

    this.activity = activity;
    // Plain findViewById is not a required lookup, so outerRoot and bottomNavigationWrapper are
    // left null, with no exception, when the layout lacks these ids.
    activity.outerRoot = source.findViewById(R.id.main_activity_outer);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    activity.bottomNavigationWrapper = source.findViewById(R.id.bottom_navigation_wrapper);
    activity.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  public void unbind() {
    MainActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored activity is cleared before its fields, so a repeated call fails at the check
    // above.
    this.activity = null;
    activity.outerRoot = null;
    activity.viewPager = null;
    activity.bottomNavigationWrapper = null;
    activity.bottomNavigation = null;
  }
}
