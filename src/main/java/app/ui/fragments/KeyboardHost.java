/*
 * Contract for screens that can hide the soft keyboard on request.
 */
package app.ui.fragments;

public interface KeyboardHost {
    void hideKeyboard();
}
