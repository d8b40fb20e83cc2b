/*
 * Tab container created with an index. On first creation it adds that tab's root screen to its
 * child container. replaceFragment stacks later screens over the one they came from on the child
 * back stack, and popToRoot unwinds that stack.
 */
package dk.solvinix.app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.HomeFragment;
import dk.solvinix.app.ui.InsuranceFragment;
import dk.solvinix.app.ui.MoreFragment;
import dk.solvinix.app.ui.PensionFragment;
import dk.solvinix.app.ui.payments.PaymentsFragment;

import app.data.FragmentUtils;

/**
 * One tab of the main screen: a container holding the tab's root screen, with the screens opened
 * from it stacked on top as child fragments.
 */
public class MainFragment extends BaseFragment {

    /**
     * Argument key for the tab index that getContainerId reads back.
     */
    private static final String TAB_EXTRA = "TAB_EXTRA";

    public static MainFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt(TAB_EXTRA, tab);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Indexes 0 to 3 pick fixed roots; any other value, 4 or -1 alike, gives the More tab.
     */
    private static BaseFragment createRoot(int tab) {
        switch (tab) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return PensionFragment.newInstance();
            case 2:
                return InsuranceFragment.newInstance();
            case 3:
                return PaymentsFragment.newInstance();
            default:
                return MoreFragment.newInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager restores its own fragments, so adding the root again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.main_fragment_container, createRoot(getContainerId()))
                    .commit();
        }
    }

    /**
     * The tab index: MainNavigator.replaceFragmentInTab finds the tab by it.
     */
    @Override
    protected int getContainerId() {
        // requireArguments throws IllegalStateException if the fragment was built without
        // newInstance's arguments.
        return requireArguments().getInt(TAB_EXTRA);
    }

    /**
     * Opens the fragment on top of the one it comes from, inside this tab; back returns to it.
     */
    @Override
    public void replaceFragment(BaseFragment parent, BaseFragment fragment) {
        // Hides rather than removes, so the parent keeps its view and state, and popping the back
        // stack shows it again.
        getChildFragmentManager().beginTransaction()
                .hide(parent)
                .add(R.id.main_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void popToRoot() {
        FragmentUtils.popBackStackSafely(getChildFragmentManager());
        // Runs the queued pop now, so the child stack is settled when popToRoot returns.
        getChildFragmentManager().executePendingTransactions();
    }
}
