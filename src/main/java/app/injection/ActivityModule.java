package app.injection;

import R9.m_2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.DialogManager;

import app.input.IntentUtils;

/**
 * Dependency injector module for dependencies bounded to an {@link Activity} context.
 */
public class ActivityModule {

    /**
     * Held for the module's lifetime and shared by every helper it builds.
     */
    private final AppCompatActivity activity;

    public ActivityModule(final AppCompatActivity activity) {
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Exposed as a plain Activity. Subclasses keep their own typed copy where needed.
     */
    public final Activity getActivity() {
        return activity;
    }

    /**
     * Default Dialog Helper constructor
     *
     * @return {@link DialogManager}
     */
    public final DialogManager provideDialogHelper() {
        // A new DialogManager on each call, never cached here.
        return new DialogManager(activity);
    }

    /**
     * Default UI Helper constructor
     *
     * @return {@link IntentUtils}
     */
    public final IntentUtils provideUiHelper() {
        // A new IntentUtils on each call, never cached here.
        return new IntentUtils(activity);
    }
}
