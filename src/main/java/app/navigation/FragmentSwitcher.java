/*
 * Base for screens that swap fragments inside one container of an activity's support
 * FragmentManager. Subclasses supply the container id, what show redisplays and the back rule. The
 * add, show, hide and remove helpers each wrap a single operation in its own transaction through
 * performTransaction. A null fragment makes every helper a no-op, and tag lookups go to the
 * FragmentManager fetched from the activity on each call.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentSwitcher {

    private final AppCompatActivity activity;

    public FragmentSwitcher(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
    }

    /**
     * View id that addFragment inserts new fragments into.
     */
    public abstract int getContainerId();

    public abstract void show();

    // Runs the given block inside a transaction, skipping it entirely when there is no fragment.
    private final void performTransaction(Fragment fragment, Function1<? super FragmentTransaction, Unit> block) {
        if (fragment == null) {
            return;
        }
        var transaction = fragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
        block.invoke(transaction);
        // commit only schedules the change. Executing pending transactions right after makes it
        // take effect before return, so a hide followed by findFragmentByTag or hasFragment in the
        // same call sees the updated state.
        transaction.commit();
        fragmentManager().executePendingTransactions();
    }

    private final FragmentManager fragmentManager() {
        var fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        return fragmentManager;
    }

    /**
     * The tag is what findFragmentByTag and hasFragment later match against, so reusing one tag
     * for two fragments makes those lookups ambiguous.
     */
    public final void addFragment(final Fragment fragment, String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        performTransaction(fragment, transaction -> {
            if (fragment != null) {
                transaction.add(getContainerId(), fragment, tag);
            }
            return Unit.INSTANCE;
        });

    }

    protected final Fragment findFragmentByTag(String tag) {
        return fragmentManager().findFragmentByTag(tag);
    }

    public final void hideFragment(final Fragment fragment) {
        performTransaction(fragment, transaction -> {
            if (fragment != null) {
                transaction.hide(fragment);
            }
            return Unit.INSTANCE;
        });
    }

    protected final boolean hasFragment(String tag) {
        return fragmentManager().findFragmentByTag(tag) != null;
    }

    public final void showFragment(final Fragment fragment) {
        performTransaction(fragment, transaction -> {
            if (fragment != null) {
                transaction.show(fragment);
            }
            return Unit.INSTANCE;
        });
    }

    public final void removeFragment(final Fragment fragment) {
        performTransaction(fragment, transaction -> {
            if (fragment != null) {
                transaction.remove(fragment);
            }
            return Unit.INSTANCE;
        });
    }

    public abstract boolean canGoBack();

}
