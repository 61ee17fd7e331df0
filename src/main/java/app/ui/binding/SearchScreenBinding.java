/*
 * Binds the search screen, whose RelativeLayout root holds text views, FrameLayouts,
 * ConstraintLayouts, a RecyclerView, a rounded image, several ScanButtonWrapperView widgets, a
 * button, an edit text and an included toolbar. inflate creates the tree and passes it to bind.
 * bind resolves seventeen child ids in a fixed order, casts the root once, and wraps the toolbar
 * include in a ToolbarBinding. The result is either an instance with every field set or a
 * NullPointerException naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brinedex.ui.widgets.BackSupportEditText;
import com.brinedex.ui.widgets.ScanButtonWrapperView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class SearchScreenBinding implements ViewBinding {
  /**
   * rootView and roomNotification hold the same RelativeLayout, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final TextView menuRefresh;

  @NonNull
  public final ScanButtonWrapperView menuSearch;

  /**
   * root is a child FrameLayout found by id, not the layout root; getRoot returns rootView.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout room;

  @NonNull
  public final RoundedImageView roomAvatar;

  @NonNull
  public final View roomAvatarBackground;

  @NonNull
  public final ScanButtonWrapperView roomAvatarBottom;

  @NonNull
  public final ScanButtonWrapperView roomAvatarTop;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final FrameLayout roomListCard;

  /**
   * This view is not found by id; it is the layout root itself, so changing the root type in the
   * layout breaks its cast in bind.
   */
  @NonNull
  public final RelativeLayout roomNotification;

  @NonNull
  public final ScanButtonWrapperView roomPing;

  @NonNull
  public final Button roomTimer;

  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final BackSupportEditText searchefidd;

  /**
   * This is a nested binding over the included toolbar, so its views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final ToolbarBinding statusInclude;

  private SearchScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyView,
      @NonNull FrameLayout frameContent, @NonNull TextView menuRefresh,
      @NonNull ScanButtonWrapperView menuSearch, @NonNull FrameLayout root,
      @NonNull ConstraintLayout room, @NonNull RoundedImageView roomAvatar,
      @NonNull View roomAvatarBackground, @NonNull ScanButtonWrapperView roomAvatarBottom,
      @NonNull ScanButtonWrapperView roomAvatarTop, @NonNull RecyclerView roomList,
      @NonNull FrameLayout roomListCard, @NonNull RelativeLayout roomNotification,
      @NonNull ScanButtonWrapperView roomPing, @NonNull Button roomTimer,
      @NonNull ConstraintLayout search, @NonNull BackSupportEditText searchefidd,
      @NonNull ToolbarBinding statusInclude) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.frameContent = frameContent;
    this.menuRefresh = menuRefresh;
    this.menuSearch = menuSearch;
    this.root = root;
    this.room = room;
    this.roomAvatar = roomAvatar;
    this.roomAvatarBackground = roomAvatarBackground;
    this.roomAvatarBottom = roomAvatarBottom;
    this.roomAvatarTop = roomAvatarTop;
    this.roomList = roomList;
    this.roomListCard = roomListCard;
    this.roomNotification = roomNotification;
    this.roomPing = roomPing;
    this.roomTimer = roomTimer;
    this.search = search;
    this.searchefidd = searchefidd;
    this.statusInclude = statusInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container LayoutParams until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's LayoutParams while
    // returning the root itself. The manual addView runs only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.searchScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from this labeled block skips the return and lands on the error code below, with id
    // still set to the failing lookup.
    missingId: {
      id = ResourceIds.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ResourceIds.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = ResourceIds.menuRefresh;
      TextView menuRefresh = ViewBindings.findChildViewById(rootView, id);
      if (menuRefresh == null) {
        break missingId;
      }

      id = ResourceIds.menuSearch;
      ScanButtonWrapperView menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = ResourceIds.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = ResourceIds.room;
      ConstraintLayout room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      id = ResourceIds.roomAvatar;
      RoundedImageView roomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatar == null) {
        break missingId;
      }

      id = ResourceIds.roomAvatarBackground;
      View roomAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBackground == null) {
        break missingId;
      }

      id = ResourceIds.roomAvatarBottom;
      ScanButtonWrapperView roomAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarBottom == null) {
        break missingId;
      }

      id = ResourceIds.roomAvatarTop;
      ScanButtonWrapperView roomAvatarTop = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarTop == null) {
        break missingId;
      }

      id = ResourceIds.roomList;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = ResourceIds.roomListCard;
      FrameLayout roomListCard = ViewBindings.findChildViewById(rootView, id);
      if (roomListCard == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the twelve lookups above have succeeded. A missing view
      // among those is reported first.
      RelativeLayout roomNotification = (RelativeLayout) rootView;

      id = ResourceIds.roomPing;
      ScanButtonWrapperView roomPing = ViewBindings.findChildViewById(rootView, id);
      if (roomPing == null) {
        break missingId;
      }

      id = ResourceIds.roomTimer;
      Button roomTimer = ViewBindings.findChildViewById(rootView, id);
      if (roomTimer == null) {
        break missingId;
      }

      id = ResourceIds.search;
      ConstraintLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ResourceIds.searchefidd;
      BackSupportEditText searchefidd = ViewBindings.findChildViewById(rootView, id);
      if (searchefidd == null) {
        break missingId;
      }

      id = ResourceIds.statusInclude;
      View statusInclude = ViewBindings.findChildViewById(rootView, id);
      if (statusInclude == null) {
        break missingId;
      }
      // This runs only after the null check, so ToolbarBinding.bind never receives null.
      ToolbarBinding binding_statusInclude = ToolbarBinding.bind(statusInclude);

      // roomNotification appears twice, once in the root slot and once as its own field, matching
      // the constructor's first and fourteenth parameters.
      return new SearchScreenBinding(roomNotification, emptyView, frameContent,
          menuRefresh, menuSearch, root, room, roomAvatar, roomAvatarBackground, roomAvatarBottom,
          roomAvatarTop, roomList, roomListCard, roomNotification, roomPing, roomTimer, search,
          searchefidd, binding_statusInclude);
    }
    // For example, when roomTimer is absent the message names its resource, and search,
    // searchefidd and statusInclude are never looked up. getResourceName throws
    // Resources.NotFoundException for an unnamed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
