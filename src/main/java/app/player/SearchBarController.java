/*
 * Drives a search bar view. It inflates the layout into a container, keeps references to the text
 * field and its search and clear buttons, and wires their listeners. Typed text toggles the clear
 * button, and once text has been entered, an emptied field reports onSearchCleared. Submitting, by
 * button or by the keyboard's search action, hides the keyboard, rejects queries shorter than
 * three characters with a dialog, and passes longer ones to the SearchArchiveListener. inflateInto
 * must run first; before it every view field is null and the methods that touch views do nothing.
 * The listener must be set before any callback reaches it, or the getter throws.
 */
package app.player;

import app.res.FontIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.misc.extensions.EditTextExtensionsKt;
import com.brinedex.ui.widgets.BackSupportEditText;

import app.input.KeyboardHelper;

import app.localization.ContextHelper;

import dialogs.DialogManager;

public final class SearchBarController {

    public static final Companion COMPANION = new Companion(null);

    private final Context context;
    private ConstraintLayout rootLayout;
    private BackSupportEditText searchEditText;
    private FrameLayout searchButton;
    private FrameLayout clearButton;
    private String hint;
    /**
     * Becomes true on the first non-empty text and is never reset in this class. From then on,
     * every change to empty text reports onSearchCleared.
     */
    private boolean hasText;
    /**
     * Read through getSearchArchiveListener, which throws if no listener was ever set.
     */
    public SearchArchiveListener searchArchiveListener;
    private KeyboardHelper keyboardUtils;
    private DialogManager dialogHelper;

    /**
     * Receives the query when a search is submitted and a notice when the field is cleared.
     */
    public interface SearchArchiveListener {
        void onSearchSubmitted(String query);

        void onSearchCleared();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public SearchBarController(Context context, KeyboardHelper keyboardUtils, DialogManager dialogHelper) {
        this.context = context;
        this.keyboardUtils = keyboardUtils;
        this.dialogHelper = dialogHelper;
        this.hint = "";
    }

    public final SearchArchiveListener getSearchArchiveListener() {
        SearchArchiveListener searchArchiveListener = this.searchArchiveListener;
        if (searchArchiveListener != null) {
            return searchArchiveListener;
        }
        // Throws the Kotlin uninitialized-property exception when no listener was set, so the
        // return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("searchArchiveListener");
        return null;
    }

    public final void inflateInto(ViewGroup container, int visibility) {
        // The inflated view is added to the container explicitly, then searched for the field, the
        // two buttons and the root layout.
        View searchBarView = ContextExtensionsKt.inflateView(this.context, LayoutIds.search_bar, container);
        container.addView(searchBarView);
        
        this.searchEditText = (BackSupportEditText) searchBarView.findViewById(ResourceIds.search_edit_text);
        this.searchButton = (FrameLayout) searchBarView.findViewById(ResourceIds.search_button);
        this.clearButton = (FrameLayout) searchBarView.findViewById(ResourceIds.search_clear_button);
        this.rootLayout = (ConstraintLayout) searchBarView.findViewById(ResourceIds.root_layout);
        
        // The font is applied only when the layout contains the search field.
        Typeface typeface = ResourcesCompat.getFont(this.context, FontIds.search_font);
        
        TextView searchEditTextView = this.searchEditText;
        if (searchEditTextView != null) {
            searchEditTextView.setTypeface(typeface);
        }
        
        // Visibility goes to the root layout found above. Listeners are attached last so they bind
        // to the views just looked up.
        setContainerVisibility(visibility);
        setupListeners();
    }

    // Hides the keyboard when a touch lands outside the search field, the spinner and the clear button.
    public final void handleOutsideTouch(MotionEvent event, Spinner spinner) {
        // Only ACTION_DOWN (action 0) is handled, and only while the search field has focus.
        if (event == null || event.getAction() != 0) {
            return;
        }

        BackSupportEditText backSupportEditText = this.searchEditText;
        if (backSupportEditText == null || !backSupportEditText.hasFocus()) {
            return;
        }

        // Raw screen coordinates are compared with each view's global visible rect. A view that is
        // absent leaves its rect empty, and an empty rect contains no point, so that view never
        // keeps the keyboard open.
        Rect editTextRect = new Rect();
        Rect spinnerRect = new Rect();
        Rect clearButtonRect = new Rect();

        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();

        BackSupportEditText backSupportEditText2 = this.searchEditText;
        if (backSupportEditText2 != null) {
            backSupportEditText2.getGlobalVisibleRect(editTextRect);
        }

        FrameLayout frameLayout = this.clearButton;
        if (frameLayout != null) {
            frameLayout.getGlobalVisibleRect(clearButtonRect);
        }

        if (spinner != null) {
            spinner.getGlobalVisibleRect(spinnerRect);
        }

        boolean isTouchingEditText = editTextRect.contains(touchX, touchY);
        boolean isTouchingSpinner = spinnerRect.contains(touchX, touchY);
        boolean isTouchingClearButton = clearButtonRect.contains(touchX, touchY);

        // Example: with the field focused, a touch on a list item outside all three rects clears
        // focus and hides the keyboard, while a touch on the spinner leaves them as they are.
        if (!isTouchingEditText && !isTouchingSpinner && !isTouchingClearButton) {
            clearFocusAndHideKeyboard();
        }
    }

    public final void setQuery(String value) {
        // A null value keeps the current text; focus is cleared and the keyboard hidden either
        // way.
        if (value != null) {
            TextView editText = this.searchEditText;
            if (editText != null) {
                editText.setText(value);
            }
        }
        clearFocusAndHideKeyboard();
    }

    public static void setQuery$default(SearchBarController searchBarController, String str, int i, Object obj) {
        // Bit 0 of the mask marks the query as omitted. Null is then passed, so only focus and the
        // keyboard are reset.
        if ((i & 1) != 0) {
            str = null;
        }
        searchBarController.setQuery(str);
    }

    public final void setHint(String value) {
        this.hint = value;
        
        TextView editText = this.searchEditText;
        if (editText != null) {
            // The stored value goes into hint, while the field's visible hint is loaded from the
            // search_hint string resource through ContextHelper.
            editText.setHint(ContextHelper.fromContext(this.context).getString(StringIds.search_hint));
        }
    }

    public final void setSearchArchiveListener(SearchArchiveListener searchArchiveListener) {
        this.searchArchiveListener = searchArchiveListener;
    }

    public final void setContainerVisibility(int visibility) {
        // Does nothing before inflateInto, since rootLayout is still null.
        ConstraintLayout rootLayout = this.rootLayout;
        if (rootLayout != null) {
            rootLayout.setVisibility(visibility);
        }
    }

    private final void setupListeners() {
        BackSupportEditText backSupportEditText = this.searchEditText;
        if (backSupportEditText != null) {
            // Visibility 0 is VISIBLE and 8 is GONE: non-empty text shows the clear button and
            // empty text hides it.
            EditTextExtensionsKt.addTextChangedCallback(backSupportEditText, text -> {
                if (text.length() > 0) {
                    this.hasText = true;
                    FrameLayout button = this.clearButton;
                    if (button != null) {
                        button.setVisibility(0);
                    }
                } else {
                    FrameLayout button = this.clearButton;
                    if (button != null) {
                        button.setVisibility(8);
                    }
                    // Skipped while the field has never held text, so the initial empty state does
                    // not report a clear.
                    if (this.hasText) {
                        getSearchArchiveListener().onSearchCleared();
                    }
                }
                return Unit.INSTANCE;
            });
        }

        TextView editText = this.searchEditText;
        if (editText != null) {
            // The focus callback recomputes the clear button's visibility from the current text,
            // whichever way focus moved.
            editText.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(this, view, hasFocus));
        }

        BackSupportEditText backSupportEditText2 = this.searchEditText;
        if (backSupportEditText2 != null) {
            // Pressing back in the field drops focus and hides the keyboard.
            backSupportEditText2.setBackClickListener(new BackSupportEditText.OnBackClickListener() {
                @Override
                public void onBack() {
                    SearchBarController.this.clearFocusAndHideKeyboard();
                }
            });
        }

        FrameLayout frameLayout = this.clearButton;
        if (frameLayout != null) {
            // The clear and search buttons both route to static helpers that take this controller
            // explicitly.
            frameLayout.setOnClickListener(view -> onClearClicked(this, view));
        }

        FrameLayout frameLayout2 = this.searchButton;
        if (frameLayout2 != null) {
            frameLayout2.setOnClickListener(view -> onSearchClicked(this, view));
        }

        TextView editText2 = this.searchEditText;
        if (editText2 != null) {
            editText2.setOnEditorActionListener((view, actionId, event) -> onEditorAction(this, view, actionId, event));
        }
    }

    private static final void onFocusChanged(SearchBarController searchBarController, View view, boolean hasFocus) {
        EditText editText = searchBarController.searchEditText;
        String text = String.valueOf(editText != null ? editText.getText() : null);
        FrameLayout frameLayout = searchBarController.clearButton;
        if (frameLayout != null) {
            frameLayout.setVisibility(text.length() > 0 ? 0 : 8);
        }
    }

    private static final void onClearClicked(SearchBarController searchBarController, View view) {
        TextView editText = searchBarController.searchEditText;
        if (editText != null) {
            editText.setText("");
        }
        // Reports onSearchCleared directly rather than depending on hasText, so every clear click
        // notifies the listener.
        searchBarController.getSearchArchiveListener().onSearchCleared();
    }

    private static final void onSearchClicked(SearchBarController searchBarController, View view) {
        searchBarController.submitSearch();
    }

    private static final boolean onEditorAction(SearchBarController searchBarController, TextView textView, int actionId, KeyEvent keyEvent) {
        // Action id 3 is IME_ACTION_SEARCH. That action is consumed by returning true, and any
        // other action returns false.
        if (actionId != 3) {
            return false;
        }
        searchBarController.submitSearch();
        return true;
    }

    private final void submitSearch() {
        TextView editText = this.searchEditText;
        String query = String.valueOf(editText != null ? editText.getText() : null);
        int queryLen = query.length();
        // Focus and keyboard are dropped before validation, so they close even when the query is
        // empty or rejected.
        clearFocusAndHideKeyboard();
        
        // An empty field submits nothing and shows no dialog.
        if (queryLen == 0) {
            return;
        }

        // The minimum length is kept as text so the same value both parses to 3 and fills the
        // message's placeholder.
        String charCount = "3";
        int minQueryLen = Integer.parseInt(charCount);

        // Example: "ab" has length 2, below 3, so the too-short dialog appears and the listener is
        // not called; "abc" has length 3 and reaches onSearchSubmitted.
        if (1 <= queryLen && queryLen < minQueryLen) {
            DialogManager dialogManager = this.dialogHelper;
            String string = this.context.getString(StringIds.search_query_too_short, charCount);
            String string2 = this.context.getString(StringIds.search_dialog_title);
            String string3 = this.context.getString(StringIds.dialog_button_text);
            dialogManager.showMessageDialog(string, string2, string3, false, null);
            return;
        }

        getSearchArchiveListener().onSearchSubmitted(query);
    }

    private final void clearFocusAndHideKeyboard() {
        BackSupportEditText backSupportEditText = this.searchEditText;
        if (backSupportEditText != null) {
            backSupportEditText.clearFocus();
        }
        KeyboardHelper keyboardHelper = this.keyboardUtils;
        BackSupportEditText backSupportEditText2 = this.searchEditText;
        // The keyboard helper is handed the field reference as is, even when the field was never
        // found.
        keyboardHelper.hideKeyboard(backSupportEditText2 != null ? backSupportEditText2 : null);
    }
}
