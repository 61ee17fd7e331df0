/*
 * Binds the list screen layout. inflate builds it from LayoutIds.listScreenLayout and optionally
 * attaches it. bind then resolves twelve children by ID in the order the checks appear and wraps
 * the last one in a ContentPanelBinding. The five ViewStub fields are final and keep the
 * placeholders found at bind time. As in the other bindings, the first missing ID ends the lookup
 * with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space footerSpacer;

  /**
   * ViewStub.inflate removes the stub from the hierarchy, yet this final field keeps pointing at
   * it. Use the view that inflate returns to reach the inflated content.
   */
  @NonNull
  public final ViewStub headerStub;

  @NonNull
  public final ViewStub footerStub;

  @NonNull
  public final ViewStub titleStub;

  @NonNull
  public final ViewStub listHeaderStub;

  /**
   * A title text view that exists alongside titleStub; both are required, so the layout must
   * declare both.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ViewStub listFooterStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerListFooter;

  /**
   * Nested binding for the content panel child. ContentPanelBinding.bind treats that child as its
   * own root and searches only beneath it.
   */
  @NonNull
  public final ContentPanelBinding contentPanelBinding;

  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Space footerSpacer,
      @NonNull ViewStub headerStub, @NonNull ViewStub footerStub, @NonNull ViewStub titleStub,
      @NonNull ViewStub listHeaderStub, @NonNull TextView titleTextView,
      @NonNull ViewStub listFooterStub, @NonNull RecyclerView recyclerView,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull View dividerListFooter,
      @NonNull ContentPanelBinding contentPanelBinding) {
    this.rootView = rootView;
    this.footerSpacer = footerSpacer;
    this.headerStub = headerStub;
    this.footerStub = footerStub;
    this.titleStub = titleStub;
    this.listHeaderStub = listHeaderStub;
    this.titleTextView = titleTextView;
    this.listFooterStub = listFooterStub;
    this.recyclerView = recyclerView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.dividerListFooter = dividerListFooter;
    this.contentPanelBinding = contentPanelBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the caller chooses whether to attach and bind always
    // receives the new root.
    View root = inflater.inflate(LayoutIds.listScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.listScreenFooterSpacer;
      Space footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      id = ResourceIds.listScreenHeaderStub;
      // Once the stub at this ID has been inflated it is no longer in the layout. Binding the same
      // root again then throws, either here or at a later stub check.
      ViewStub headerStub = ViewBindings.findChildViewById(rootView, id);
      if (headerStub == null) {
        break missingId;
      }

      id = ResourceIds.listScreenFooterStub;
      ViewStub footerStub = ViewBindings.findChildViewById(rootView, id);
      if (footerStub == null) {
        break missingId;
      }

      id = ResourceIds.listScreenTitleStub;
      ViewStub titleStub = ViewBindings.findChildViewById(rootView, id);
      if (titleStub == null) {
        break missingId;
      }

      id = ResourceIds.listScreenListHeaderStub;
      ViewStub listHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderStub == null) {
        break missingId;
      }

      id = ResourceIds.listScreenTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ResourceIds.listScreenListFooterStub;
      ViewStub listFooterStub = ViewBindings.findChildViewById(rootView, id);
      if (listFooterStub == null) {
        break missingId;
      }

      id = ResourceIds.listScreenRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.listScreenDividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.listScreenDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.listScreenDividerListFooter;
      View dividerListFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerListFooter == null) {
        break missingId;
      }

      id = ResourceIds.listScreenContentPanel;
      // Looked up as a plain View and then bound as a whole panel, so the panel's own child checks
      // run only after the eleven earlier IDs have passed.
      View contentPanelBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentPanelBinding == null) {
        break missingId;
      }
      // A missing child inside the panel is reported with that panel's ID, for example
      // ResourceIds.contentTitle, rather than one of this screen's IDs.
      ContentPanelBinding binding_contentPanelBinding = ContentPanelBinding.bind(contentPanelBinding);

      return new ListScreenBinding((ConstraintLayout) rootView, footerSpacer, headerStub, footerStub,
          titleStub, listHeaderStub, titleTextView, listFooterStub, recyclerView, dividerTop,
          dividerBottom, dividerListFooter, binding_contentPanelBinding);
    }
    // For example, if the RecyclerView is absent while the seven views checked before it exist, id
    // holds ResourceIds.listScreenRecycler and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
