/*
 * Shows a full-screen tutorial dialog that pages through three step fragments. A boolean carried
 * in the fragment arguments chooses between the AR set and the plain help set. Launcher.show
 * creates the dialog, registers it under TAG and reports a screen name to the analytics tracker.
 * onCreate reads the flag back from the arguments. onViewCreated then finds the pager and the dot
 * indicator before setupPager fills the adapter, so those fields must be set first. The close
 * button finds the dialog again by TAG and dismisses it, while onStart and onResume make the
 * dialog window fill the screen and match the activity's hidden system UI.
 */
package app.lanrano;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapters.MainPagerAdapter;
import app.mediaset2.AnalyticsTracker;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StyleIds;
import app.ui.fragments.KeyboardHost;
import app.util.KeyboardUtils;

import com.brinedex.misc.extensions.ActivityExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArTutorialDialogFragment extends DialogFragment implements KeyboardHost {

    /**
     * Shared entry point for showing the dialog; callers go through it rather than the
     * constructors.
     */
    public static final Launcher factory = new Launcher(null);
    /**
     * Fully qualified class name, used as the fragment tag both when showing the dialog and when
     * looking it up to dismiss it.
     */
    private static final String TAG = ArTutorialDialogFragment.class.getName();

    /**
     * Holds the three step pages; a new adapter is built on each setupPager call.
     */
    private MainPagerAdapter pagerAdapter;
    /**
     * Found in onViewCreated; setupPager and its page listener read pagerView and radioGroup, so
     * both must be set before setupPager runs.
     */
    private ViewPager pagerView;
    private RadioGroup radioGroup;

    //  Flag indicating AR mode for the tutorial content; kept in the arguments, which the fragment
    //  framework restores into an instance made with the no-argument constructor.
    private boolean arMode;

    public ArTutorialDialogFragment() {
    }

    /**
     * The key "arMode" must match the one onCreate reads, and that read replaces the field value
     * set here.
     */
    public ArTutorialDialogFragment(boolean arMode) {
        this.arMode = arMode;
        Bundle arguments = new Bundle();
        arguments.putBoolean("arMode", arMode);
        setArguments(arguments);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default-argument form of show: when the 4 bit of mask is set, the passed arMode is
         * dropped and false is used, so mask 4 with arMode true shows the plain tutorial. No other
         * mask bit changes anything here.
         */
        public static void showDefault(Launcher launcher, FragmentActivity activity, AnalyticsTracker analyticsManager, boolean arMode, int mask, Object marker) {
            if ((mask & 4) != 0) {
                arMode = false;
            }
            launcher.show(activity, analyticsManager, arMode);
        }

        /**
         * Both parameters are checked first and throw on null. Each call adds a new dialog
         * instance under TAG, then sends "ExteriorARTutorialScreen" in AR mode and
         * "ExteriorTutorialScreen" otherwise.
         */
        public final void show(FragmentActivity activity, AnalyticsTracker analyticsManager, boolean arMode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            new ArTutorialDialogFragment(arMode).show(activity.getSupportFragmentManager(), TAG);
            if (arMode) {
                analyticsManager.trackScreen("ExteriorARTutorialScreen");
            } else {
                analyticsManager.trackScreen("ExteriorTutorialScreen");
            }
        }
    }

    /**
     * Dismisses whatever fragment the activity's support fragment manager holds under TAG, and
     * does nothing when the activity is null or no fragment has that tag. Because of the cast, a
     * fragment under TAG that is not a DialogFragment throws ClassCastException.
     */
    private final void dismissExistingTutorial(FragmentActivity activity) {
        Fragment existing;
        FragmentManager fragmentManager;
        if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
            existing = fragmentManager.findFragmentByTag(TAG);
        } else {
            existing = null;
        }
        DialogFragment existingDialog = (DialogFragment) existing;
        if (existingDialog != null) {
            existingDialog.dismiss();
        }
    }

    /**
     * Copies the activity's hidden system UI state onto the dialog window. It returns without
     * touching the dialog when the activity, its window or the hidden state is missing, and it
     * only ever hides, never shows, system UI.
     */
    private final void updateWindowFlags() {
        Window window;
        Activity activity = getActivity();
        if (activity == null || (window = activity.getWindow()) == null || !ActivityExtensionsKt.isSystemUiHidden(window)) {
            return;
        }
        Dialog dialog = getDialog();
        Window window2 = dialog != null ? dialog.getWindow() : null;
        if (window2 != null) {
            ActivityExtensionsKt.hideSystemUi(window2);
        }
    }

    /**
     * Builds the adapter on the child fragment manager, so the pages belong to this dialog. It
     * adds three pages in order: the LanraNo steps in AR mode and the help steps otherwise.
     * pagerView must already have been set by onViewCreated, or the check throws
     * UninitializedPropertyAccessException.
     */
    private final void setupPager() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        MainPagerAdapter adapter = new MainPagerAdapter(childFragmentManager);
        this.pagerAdapter = adapter;
        if (this.arMode) {
            adapter.addFragment(FirstStepLanraNoFragment.factory.newInstance());
            MainPagerAdapter mainPagerAdapter = this.pagerAdapter;
            if (mainPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                mainPagerAdapter = null;
            }
            mainPagerAdapter.addFragment(SecondStepLanraNoFragment.factory.newInstance());
            MainPagerAdapter mainPagerAdapter2 = this.pagerAdapter;
            if (mainPagerAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                mainPagerAdapter2 = null;
            }
            mainPagerAdapter2.addFragment(ThirdStepLanraNoFragment.Companion.newInstance());
        } else {
            adapter.addFragment(FirstStepHelpFragment.Companion.newInstance());
            MainPagerAdapter mainPagerAdapter3 = this.pagerAdapter;
            if (mainPagerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                mainPagerAdapter3 = null;
            }
            mainPagerAdapter3.addFragment(SecondStepHelpFragment.Companion.newInstance());
            MainPagerAdapter mainPagerAdapter4 = this.pagerAdapter;
            if (mainPagerAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                mainPagerAdapter4 = null;
            }
            mainPagerAdapter4.addFragment(ThirdStepHelpFragment.Companion.newInstance());
        }
        ViewPager viewPager = this.pagerView;
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerView");
            viewPager = null;
        }
        MainPagerAdapter mainPagerAdapter5 = this.pagerAdapter;
        if (mainPagerAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            mainPagerAdapter5 = null;
        }
        viewPager.setAdapter(mainPagerAdapter5);
        ViewPager viewPager2 = this.pagerView;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerView");
            viewPager2 = null;
        }
        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Marks the indicator dot of the selected page.
            @Override
            public void onPageSelected(int position) {
                RadioGroup group = ArTutorialDialogFragment.this.radioGroup;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioGroup");
                    group = null;
                }
                // Maps the page index to a dot: 0 to the first, 1 to the second and 2 to the
                // third. Any other index, such as 3, falls back to the first dot.
                group.check(position != 0 ? position != 1 ? position != 2 ? ResourceIds.tutorialFirstDot : ResourceIds.tutorialThirdDot : ResourceIds.tutorialSecondDot : ResourceIds.tutorialFirstDot);
            }
        });
    }

    @Override
    public void hideKeyboard() {
        // Uses the activity's content view as the anchor for hiding the keyboard; requireActivity
        // throws IllegalStateException when the fragment is not attached.
        View findViewById = requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        KeyboardUtils.hideKeyboard(findViewById);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when there are no arguments, so an
        // instance needs the boolean constructor or restored arguments.
        this.arMode = requireArguments().getBoolean("arMode");
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the full-screen dialog theme.
        setStyle(0, StyleIds.fullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container. If the layout has no close button, no listener
        // is set and the dialog has no close action here.
        View inflate = inflater.inflate(LayoutIds.tutorialDialog, container, false);
        ImageView imageView = inflate != null ? (ImageView) inflate.findViewById(ResourceIds.tutorialCloseButton) : null;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ArTutorialDialogFragment.onCloseClicked(ArTutorialDialogFragment.this, view);
                }
            });
        }
        return inflate;
    }

    /**
     * Dismisses through the TAG lookup in the activity rather than by calling dismiss on this
     * instance directly.
     */
    private static void onCloseClicked(ArTutorialDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissExistingTutorial(fragment.getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog window is hidden again whenever the activity's
        // system UI is hidden.
        updateWindowFlags();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height. The dialog window exists by
                // onStart, so setting it here makes the dialog fill the screen.
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both lookups throw NullPointerException when the id is missing. setupPager runs last
        // because it reads pagerView and radioGroup.
        View findViewById = view.findViewById(ResourceIds.tutorialPager);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.pagerView = (ViewPager) findViewById;
        View findViewById2 = view.findViewById(ResourceIds.tutorialIndicator);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.radioGroup = (RadioGroup) findViewById2;
        setupPager();
    }
}
