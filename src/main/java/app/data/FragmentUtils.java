/*
 * Guards fragment operations against null, detached or finishing fragments and managers.
 * Exceptions are logged under the Fragments tag and become a null result or a no-op instead of
 * propagating.
 */
package app.data;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.stream.Collectors;

import app.fragments.FragmentFilter;
import logging.Logger;

public class FragmentUtils {

  public static FragmentManager getFragmentManagerOrNull(Fragment fragment) {
    // getChildFragmentManager throws when the fragment is not attached to a host; that case is
    // logged and gives null.
    try {
      return fragment != null ? fragment.getChildFragmentManager() : null;
    } catch (Exception e) {
      Logger.error("Fragments", e.getMessage(), e);
      return null;
    }
  }

  public static List<Fragment> getFragments(FragmentManager fragmentManager) {
    // Keeps only fragments that FragmentFilter.isIncluded accepts; the manager must not be null.
    return fragmentManager.getFragments().stream().filter(FragmentFilter::isIncluded).collect(Collectors.toList());
  }

  public static boolean isUnavailable(Fragment fragment) {
    return fragment == null || fragment.getActivity() == null
        || fragment.getActivity().isFinishing() || !fragment.isAdded();
  }

  public static void popBackStackSafely(FragmentManager fragmentManager) {
    // Does nothing for a null manager or when its state is already saved. Exceptions from the pop are logged.
    if (fragmentManager != null && !fragmentManager.isStateSaved()) {
      try {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, and a pop after
        // the state is saved would throw IllegalStateException.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      } catch (Exception e) {
        Logger.error("Fragments", e.getMessage(), e);
      }
    }
  }
}
