/*
 * Bottom sheet that shows a website and an email address and opens each through IntentUtils when
 * tapped. newInstance puts the contact array into the fragment arguments. onViewCreated reads it
 * back into listOfContacts, fills the two text views and wires up the email, website and close
 * clicks. Entry 0 is the website and entry 1 is the email address. The email action also passes
 * the LogExporter along, and the close button dismisses the sheet by looking it up under its
 * fragment tag.
 */
package app.ui.fragments;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.input.IntentUtils;
import app.logging.LogExporter;
import app.res.StyleIds;
import app.ui.binding.ContactsBinding;
import app.util.KeyboardUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ContactsSheet extends BottomSheetDialogFragment implements KeyboardHost {
    public static final Companion Companion = new Companion(null);
    private ContactsBinding binding;
    private final IntentUtils intentUtils;
    /**
     * Filled in onViewCreated from the arguments. The click handlers read it later, so they depend
     * on onViewCreated having run first.
     */
    private String[] listOfContacts;
    /**
     * Used only as the second argument to sendEmail.
     */
    private final LogExporter reportManager;

    /**
     * Create the sheet through newInstance. Without arguments, listOfContacts becomes empty and
     * onViewCreated throws when it reads entry 0.
     */
    public ContactsSheet(IntentUtils intentUtils, LogExporter logExporter) {
        super();
        Intrinsics.checkNotNullParameter(intentUtils, "intentUtils");
        Intrinsics.checkNotNullParameter(logExporter, "reportManager");
        this.intentUtils = intentUtils;
        this.reportManager = logExporter;
    }

    /**
     * Dismisses only a DialogFragment found under the tag ContactAndSupportDialogFragment, so the
     * sheet must be shown under that tag. A null activity or a missing tag leaves the sheet open.
     */
    private final void dismissContactDialog(FragmentActivity activity) {
        FragmentManager fragmentManager;
        Fragment fragment;
        if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
            fragment = fragmentManager.findFragmentByTag("ContactAndSupportDialogFragment");
        } else {
            fragment = null;
        }
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    private static final void onEmailClicked(ContactsSheet contactsSheet, View view) {
        Intrinsics.checkNotNullParameter(contactsSheet, "this$0");
        IntentUtils intentUtils = contactsSheet.intentUtils;
        String[] strArr = contactsSheet.listOfContacts;
        if (strArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listOfContacts");
            strArr = null;
        }
        // Sends to entry 1, the same address shown in emailText, and passes the LogExporter along.
        intentUtils.sendEmail(strArr[1], contactsSheet.reportManager);
    }

    private static final void onWebsiteClicked(ContactsSheet contactsSheet, View view) {
        Intrinsics.checkNotNullParameter(contactsSheet, "this$0");
        IntentUtils intentUtils = contactsSheet.intentUtils;
        String[] strArr = contactsSheet.listOfContacts;
        if (strArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listOfContacts");
            strArr = null;
        }
        // Opens entry 0, the same value shown in websiteText.
        intentUtils.openUrl(strArr[0]);
    }

    private static final void onCloseClicked(ContactsSheet contactsSheet, View view) {
        Intrinsics.checkNotNullParameter(contactsSheet, "this$0");
        contactsSheet.dismissContactDialog(contactsSheet.getActivity());
    }

    @Override
    public void hideKeyboard() {
        // requireDialog throws if the dialog does not exist yet, so call this only while the sheet
        // is showing.
        View viewFindViewById = requireDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        KeyboardUtils.hideKeyboard(viewFindViewById);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ContactsBinding contactsBindingInflate = ContactsBinding.inflate(layoutInflater, null, false);
        Intrinsics.checkNotNullExpressionValue(contactsBindingInflate, "inflate(...)");
        this.binding = contactsBindingInflate;
        if (contactsBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactsBindingInflate = null;
        }
        return contactsBindingInflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String[] contacts;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one newInstance writes; a missing bundle or key gives null
            // here.
            contacts = arguments.getStringArray("LIST_OF_CONTACTS_KEY");
        } else {
            contacts = null;
        }
        // Null becomes an empty array, but the reads below need at least two entries: with fewer,
        // index 0 or 1 throws ArrayIndexOutOfBoundsException. For an array of a website and an
        // address, the first goes to websiteText and the second to emailText.
        this.listOfContacts = contacts == null ? new String[0] : contacts;
        ContactsBinding contactsBinding2 = this.binding;
        ContactsBinding contactsBinding3 = null;
        if (contactsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactsBinding2 = null;
        }
        TextView textView = contactsBinding2.websiteText;
        String[] strArr = this.listOfContacts;
        if (strArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listOfContacts");
            strArr = null;
        }
        textView.setText(strArr[0]);
        ContactsBinding contactsBinding4 = this.binding;
        if (contactsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactsBinding4 = null;
        }
        TextView textView2 = contactsBinding4.emailText;
        String[] strArr2 = this.listOfContacts;
        if (strArr2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listOfContacts");
            strArr2 = null;
        }
        textView2.setText(strArr2[1]);
        ContactsBinding contactsBinding5 = this.binding;
        if (contactsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactsBinding5 = null;
        }
        // The listeners are attached after the texts are set, and each click reads listOfContacts
        // again, so the tapped value matches the one displayed.
        contactsBinding5.emailText.setOnClickListener(clickedView -> onEmailClicked(this, clickedView));
        ContactsBinding contactsBinding6 = this.binding;
        if (contactsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactsBinding6 = null;
        }
        contactsBinding6.websiteText.setOnClickListener(clickedView -> onWebsiteClicked(this, clickedView));
        ContactsBinding contactsBinding7 = this.binding;
        if (contactsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            contactsBinding3 = contactsBinding7;
        }
        // Closing only dismisses the sheet; nothing is sent or opened.
        contactsBinding3.closeButton.setOnClickListener(clickedView -> onCloseClicked(this, clickedView));
    }

    @Override
    public int getTheme() {
        return StyleIds.bottomSheetTheme;
    }

    /**
     * Static entry point that forwards to the Companion factory, so Java callers need no Companion
     * reference.
     */
    public static ContactsSheet newInstance(String[] listOfContacts, IntentUtils intentUtils, LogExporter reportManager) {
        return Companion.newInstance(listOfContacts, intentUtils, reportManager);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks all three parameters for null, then builds the sheet with the helpers in its
         * constructor. The contact array goes into a fresh arguments bundle under
         * LIST_OF_CONTACTS_KEY, the key that onViewCreated reads.
         */
        public final ContactsSheet newInstance(String[] strArr, IntentUtils intentUtils, LogExporter logExporter) {
            Intrinsics.checkNotNullParameter(strArr, "listOfContacts");
            Intrinsics.checkNotNullParameter(intentUtils, "intentUtils");
            Intrinsics.checkNotNullParameter(logExporter, "reportManager");
            ContactsSheet contactsSheet = new ContactsSheet(intentUtils, logExporter);
            Bundle bundle = new Bundle();
            bundle.putCharSequenceArray("LIST_OF_CONTACTS_KEY", strArr);
            contactsSheet.setArguments(bundle);
            return contactsSheet;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
