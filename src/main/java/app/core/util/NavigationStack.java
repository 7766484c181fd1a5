/*
 * Runs single-activity fragment navigation in which screens are hidden and shown rather than
 * replaced. Fragments are matched by class name: fragmentHistory records every fragment added to
 * the FragmentManager, and navigateTo reuses an existing instance of the same class instead of
 * adding another. backStack holds the order navigateBack walks. addInitialFragment must run first
 * because navigateTo and navigateBack hide currentFragment.
 */
package app.core.util;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.base.BaseFragment;

public class NavigationStack {

    public Stack<BaseFragment> backStack = new Stack<>();
    public List<BaseFragment> fragmentHistory = new ArrayList<>();

    public BaseFragment currentFragment;

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Returns the stored instance of the argument's class, or the argument itself when none has
     * been added yet.
     */
    public final BaseFragment findExistingFragment(BaseFragment fragment) {
        for (int i = 0; i < fragmentHistory.size(); i++) {
            if (fragment.getClass().getName().equals(fragmentHistory.get(i).getClass().getName())) {
                return fragmentHistory.get(i);
            }
        }

        return fragment;
    }


    public int getBackStackSize() {
        return backStack.size();
    }

    /**
     * Compares fully qualified class names; currentFragment must already be set.
     */
    public boolean isCurrent(String name) {
        return currentFragment.getClass().getName().equals(name);
    }

    public final boolean inHistory(BaseFragment fragment) {
        for (BaseFragment history : fragmentHistory) {
            if (fragment.getClass().getName().equals(history.getClass().getName())) {
                return true;
            }
        }

        return false;
    }

    public final boolean inBackStack(BaseFragment fragment) {
        for (BaseFragment history : backStack) {
            if (fragment.getClass().getName().equals(history.getClass().getName())) {
                return true;
            }
        }

        return false;
    }

    public void navigateTo(AppCompatActivity activity, int mainFrame, BaseFragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        boolean inHistory = inHistory(fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Reuse path: the passed fragment is discarded and the earlier instance of its class is
        // shown with its state intact.
        if (inHistory) {
            transaction
                    .hide(currentFragment)
                    .show(findExistingFragment(fragment))
                    .commitAllowingStateLoss();

            currentFragment = findExistingFragment(fragment);
            // A class already in backStack keeps its original position instead of being pushed
            // again.
            if (!inBackStack(fragment)) {
                backStack.add(currentFragment);
            }
            // setupView runs on the reuse path because a shown fragment gets no new lifecycle
            // start; a newly added fragment goes through its own lifecycle instead.
            currentFragment.setupView();
        } else {
            // New screen: added to mainFrame over the hidden current one and recorded in both
            // history and backStack.
            transaction
                    .add(mainFrame, fragment)
                    .hide(currentFragment)
                    .commitAllowingStateLoss();

            currentFragment = findExistingFragment(fragment);
            fragmentHistory.add(currentFragment);
            backStack.add(currentFragment);
        }
    }

    public void navigateBack(AppCompatActivity activity) {
        if (currentFragment != null && backStack.size() > 0) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The top entry is the screen being left; after popping, lastElement is the one to
            // return to. Example: backStack [Home, Search] with Search current becomes [Home], and
            // Home is shown.
            backStack.pop();

            fragmentManager.beginTransaction()
                    .hide(currentFragment)
                    .show(backStack.lastElement())
                    .commit();
            currentFragment = backStack.lastElement();
            currentFragment.setupView();
        }
    }

    public void clear(AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            // Each fragment is removed in its own transaction; both lists are emptied afterwards
            // so later navigation starts with no history.
            fragmentManager.beginTransaction().remove(fragment).commit();
        }

        backStack.clear();
        fragmentHistory.clear();
    }

    public void addInitialFragment(AppCompatActivity activity, int mainFrame, BaseFragment initFragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager
                .beginTransaction()
                .add(mainFrame, initFragment)
                .commit();

        currentFragment = initFragment;
        fragmentHistory.add(currentFragment);
        // Skips the push when a fragment of the same class is already in backStack.
        if (!inBackStack(currentFragment)) {
            backStack.add(currentFragment);
        }
    }
}
