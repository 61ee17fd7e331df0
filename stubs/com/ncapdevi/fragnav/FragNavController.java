// Stand-in for FragNav (com.ncapdevi:frag-nav), which the registry does not serve.
package com.ncapdevi.fragnav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * One stack of fragments in one container. The root fragment is shown by initialize; pushFragment
 * covers the top one (detached, or hidden with the HIDE strategy) and popFragment brings it back.
 */
public class FragNavController {

    public static final int HIDE = 1;

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> rootFragments = new ArrayList<>();
    private final ArrayList<Fragment> stack = new ArrayList<>();
    private int fragmentHideStrategy;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragments(List<? extends Fragment> fragments) {
        rootFragments.clear();
        rootFragments.addAll(fragments);
    }

    public void setFragmentHideStrategy(int fragmentHideStrategy) {
        this.fragmentHideStrategy = fragmentHideStrategy;
    }

    /**
     * Removes whatever this controller showed and shows the first root fragment.
     */
    public void initialize() {
        if (rootFragments.isEmpty()) {
            throw new IllegalStateException("No root fragments set");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : stack) {
            transaction.remove(fragment);
        }
        stack.clear();
        Fragment root = rootFragments.get(0);
        transaction.add(containerId, root, tagFor(root));
        stack.add(root);
        transaction.commit();
    }

    public void pushFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!stack.isEmpty()) {
            Fragment top = stack.get(stack.size() - 1);
            if (fragmentHideStrategy == HIDE) {
                transaction.hide(top);
            } else {
                transaction.detach(top);
            }
        }
        transaction.add(containerId, fragment, tagFor(fragment));
        stack.add(fragment);
        transaction.commit();
    }

    /**
     * @return true once the top fragment is removed
     * @throws UnsupportedOperationException when only the root fragment (or nothing) is shown
     */
    public boolean popFragment() {
        if (stack.size() <= 1) {
            throw new UnsupportedOperationException("The root fragment cannot be popped");
        }
        Fragment top = stack.remove(stack.size() - 1);
        Fragment below = stack.get(stack.size() - 1);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(top);
        if (fragmentHideStrategy == HIDE) {
            transaction.show(below);
        } else {
            transaction.attach(below);
        }
        transaction.commit();
        return true;
    }

    private String tagFor(Fragment fragment) {
        return fragment.getClass().getName() + "#" + stack.size();
    }
}
