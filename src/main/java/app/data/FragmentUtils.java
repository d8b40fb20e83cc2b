package app.data;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.fragments.FragmentFilter;
import logging.Logger;

import app.streams.n0_2;
import app.streams.p_2;

public class FragmentUtils {

  /**
   * A null fragment or any exception gives null. Exceptions are logged, not thrown.
   */
  public static FragmentManager getFragmentManagerOrNull(Fragment fragment) {
    try {
      return fragment != null ? fragment.p() : null;
    } catch (Exception e) {
      Logger.error("Fragments", e.getMessage(), e);
      return null;
    }
  }

  public static List<Fragment> getFragments(FragmentManager fragmentManager) {
    // Keeps only fragments accepted by FragmentFilter.isIncluded.
    return n0_2.a(fragmentManager.t0()).b(FragmentFilter::isIncluded).c(p_2.e());
  }

  public static boolean isUnavailable(Fragment fragment) {
    // A null fragment counts as unavailable.
    boolean unavailable = fragment == null || fragment.h() == null
        || fragment.h().isFinishing() || !fragment.a0()
        ;
    return unavailable;
  }

  public static void popBackStackSafely(FragmentManager fragmentManager) {
    // Does nothing for a null manager or when L0() is true. Exceptions from the pop are logged.
    if (fragmentManager != null && !fragmentManager.L0()) {
      try {
        fragmentManager.W0(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      } catch (Exception e) {
        Logger.error("Fragments", e.getMessage(), e);
      }
    }
  }
}
