/*
 * Supplies pages to a FragmentPagerAdapter from a list that callers fill through addFragment.
 * getItem reads that list by position, so fragments must be added in page order before the pager
 * asks for them.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    @NotNull
    private List fragments;
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public MainPagerAdapter(@NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragments = (List)(new ArrayList());
    }

    @Override
    public int getCount() {
        // The count is fixed at 3 and is not tied to the list size. With only two fragments added,
        // page 2 makes getItem throw IndexOutOfBoundsException.
        return 3;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment)this.fragments.get(position);
    }

    public final void addFragment(@NotNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragments.add(fragment);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
