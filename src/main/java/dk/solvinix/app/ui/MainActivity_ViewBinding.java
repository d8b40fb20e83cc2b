package dk.solvinix.app.ui;

import android.view.View;

import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.NonSwipeableViewPager;

import f1.c_2;

/**
 * Binds MainActivity's pager, bottom navigation and their wrappers from the activity's root view.
 */
public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  public MainActivity_ViewBinding(MainActivity activity, View source) {

    this.activity = activity;
    // Plain findViewById leaves this field null if the layout has no such id.
    activity.outerRoot = source.findViewById(R.id.main_activity_outer);
    activity.viewPager = c_2.b(source, R.id.main_viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    activity.bottomNavigationWrapper = source.findViewById(R.id.bottom_navigation_wrapper);
    activity.bottomNavigation = c_2.b(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }
}
