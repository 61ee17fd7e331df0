/*
 * Switches among five root tabs, each keeping its own stack of fragment tags. switchTab hides the
 * fragment on top of the current tab. It then either makes a root tag current or pushes a non-root
 * tag onto the current tab as a nested screen, and finally shows the tagged fragment or builds it
 * with the factory. show acts as a back step: it removes a nested top, if any, and redisplays what
 * lies below. canGoBack reports whether such a nested screen is open.
 */
package app.navigation;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.res.ResourceIds;
import com.brinedex.data.models.product.Backdrop;
import app.ui.fragments.InboxTabsFragment;
import app.ui.fragments.OutboxFragment;
import app.ui.fragments.ProductsListFragment;
import app.ui.fragments.SettingsFragment;
import app.ui.fragments.WebViewFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class TabFragmentSwitcher extends FragmentSwitcher {

    public static final Companion Companion = new Companion(null);

    // Back stack of fragment tags for each tab, keyed by the tab's root tag.
    private final Map<String, Stack<String>> tabStacks;

    /**
     * Always one of the five root keys, since switchTab assigns only tags found in tabStacks.
     */
    private String currentTag;

    public TabFragmentSwitcher(AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Stack<String> stackNews = new Stack<>();
        stackNews.push("TAG_NEWS");
        Pair news = TuplesKt.to("TAG_NEWS", stackNews);
        Stack<String> stackSettings = new Stack<>();
        stackSettings.push("TAG_SETTINGS");
        Pair settings = TuplesKt.to("TAG_SETTINGS", stackSettings);
        Stack<String> stackProduct = new Stack<>();
        stackProduct.push("TAG_PRODUCT");
        Pair product = TuplesKt.to("TAG_PRODUCT", stackProduct);
        Stack<String> stackInbox = new Stack<>();
        stackInbox.push("TAG_INBOX");
        Pair inbox = TuplesKt.to("TAG_INBOX", stackInbox);
        Stack<String> stackOutbox = new Stack<>();
        stackOutbox.push("TAG_OUTBOX");
        this.tabStacks = MapsKt.mapOf(news, settings, product, inbox, TuplesKt.to("TAG_OUTBOX", stackOutbox));
        this.currentTag = "TAG_NEWS";
    }

    @Override
    public int getContainerId() {
        return ResourceIds.containerTabs;
    }

    private final String peekCurrentTag() {
        var peek = tabStacks.get(currentTag);
        // Cannot fail while currentTag stays a root key, and popTabStack never pops below one
        // entry, so peek always finds a tag.
        Intrinsics.checkNotNull(peek);
        return peek.peek();
    }

    /**
     * Removes the top fragment and drops its tag unless it is the root. For example, [PRODUCT,
     * BACKDROP] removes BACKDROP's fragment and leaves [PRODUCT].
     */
    private final void popTabStack(String tag) {
        var fragment = findFragmentByTag((String) tabStacks.get(tag).peek());
        if (tabStacks.get(tag).size() > 1) {
            removeFragment(fragment);
            tabStacks.get(tag).pop();
        }
    }

    private final void switchTab(String tag, Function0<? extends Fragment> factory) {
        // Hides the top of the tab being left before currentTag changes; if no fragment was added
        // yet, the lookup is null and the hide is skipped.
        hideFragment(findFragmentByTag(peekCurrentTag()));
        if (tabStacks.keySet().contains(tag)) {
            currentTag = tag;
        } else {
            var mutableSet = tabStacks.get(currentTag);
            Intrinsics.checkNotNull(mutableSet);
            // Example: on PRODUCT with [PRODUCT], opening TAG_BACKDROP_SELECTOR keeps PRODUCT
            // current and makes the stack [PRODUCT, TAG_BACKDROP_SELECTOR].
            mutableSet.push(tag);
        }

        if (hasFragment(tag)) {
            showFragment(findFragmentByTag(tag));
        } else {
            Fragment fragment = factory.invoke();
            if (fragment != null) {
                addFragment(fragment, tag);
            }
        }
    }

    @Override
    public void show() {
        // Example: [PRODUCT, TAG_BACKDROP_SELECTOR] drops the selector fragment and shows
        // PRODUCT's; on a root-only stack the pop does nothing and the root is just reshown.
        popTabStack(currentTag);
        var fragmentCurr = findFragmentByTag(peekCurrentTag());
        showFragment(fragmentCurr);
        if (fragmentCurr instanceof TabAware) {
            ((TabAware) fragmentCurr).onTabShown();
        }
    }

    @Override
    public boolean canGoBack() {
        // True only while a nested tag tops the current tab, since every root tag is a map key.
        return !tabStacks.keySet().contains(peekCurrentTag());
    }

    public final void openProduct() {
        var isVisible = true;
        // Unwinds nested screens one at a time: [PRODUCT, A, B] loses B, then A, and stops at
        // [PRODUCT].
        while (isVisible) {
            var val = tabStacks.get("TAG_PRODUCT");
            isVisible = (val != null ? val.size() : 0) > 1;
            if (isVisible) {
                popTabStack("TAG_PRODUCT");
            }
        }
        switchTab("TAG_PRODUCT", new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return new ProductsListFragment();
            }
        });
    }

    public final void openBackdropSelector(long mediaSetId, List<Backdrop> backdrops, String source) {
        Intrinsics.checkNotNullParameter(backdrops, "backdrops");
        // Resetting the product tab first makes it current with only its root, so the selector is
        // pushed onto it as the single nested entry and built by the factory.
        openProduct();
        switchTab("TAG_BACKDROP_SELECTOR", () -> ProductsListFragment.Companion.newInstance(mediaSetId, backdrops, source));
    }

    public final void openInbox() {
        switchTab("TAG_INBOX", () -> InboxTabsFragment.Companion.newInstance());
    }

    public final void openNews() {
        switchTab("TAG_NEWS", () -> {
            return WebViewFragment.Companion.newInstance(new WebViewFragment.Params(WebViewFragment.ScreenType.NEWS, false));
        });
    }

    public final void openOutbox() {
        switchTab("TAG_OUTBOX", () -> new OutboxFragment());
    }

    public final void openSettings() {
        switchTab("TAG_SETTINGS", () -> new SettingsFragment());
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }

}
