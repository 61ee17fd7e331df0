package app.injection;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.DialogManager;

import app.input.IntentUtils;
import dagger.Module;
import dagger.Provides;

/**
 * Dependency injector module for dependencies bounded to an {@link Activity} context.
 */
@Module
public class ActivityModule {

    /**
     * Held for the module's lifetime and shared by every helper it builds.
     */
    private final AppCompatActivity activity;

    public ActivityModule(final AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Exposed as a plain Activity. Subclasses keep their own typed copy where needed.
     */
    @Provides
    public final Activity getActivity() {
        return activity;
    }

    /**
     * Default Dialog Helper constructor
     *
     * @return {@link DialogManager}
     */
    @Provides
    public final DialogManager provideDialogHelper() {
        // A new DialogManager on each call, never cached here.
        return new DialogManager(activity);
    }

    /**
     * Default UI Helper constructor
     *
     * @return {@link IntentUtils}
     */
    @Provides
    public final IntentUtils provideUiHelper() {
        // A new IntentUtils on each call, never cached here.
        return new IntentUtils(activity);
    }
}
