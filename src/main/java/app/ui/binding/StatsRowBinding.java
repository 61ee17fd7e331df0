/*
 * Binds a row of six text views under a ConstraintLayout root. bind finds them by ID from column 1
 * to column 6, stores each in its numbered field, and throws on the first one that is absent.
 * There is no inflate method, so the caller supplies a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class StatsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each numbered field maps to the ResourceIds.statsColumn ID with the same number, for example
   * column3View to ResourceIds.statsColumn3.
   */
  @NonNull
  public final TextView column1View;

  @NonNull
  public final TextView column2View;

  @NonNull
  public final TextView column3View;

  @NonNull
  public final TextView column4View;

  @NonNull
  public final TextView column5View;

  @NonNull
  public final TextView column6View;

  private StatsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView column1View,
      @NonNull TextView column2View,
      @NonNull TextView column3View,
      @NonNull TextView column4View,
      @NonNull TextView column5View,
      @NonNull TextView column6View) {
    this.rootView = rootView;
    this.column1View = column1View;
    this.column2View = column2View;
    this.column3View = column3View;
    this.column4View = column4View;
    this.column5View = column5View;
    this.column6View = column6View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.statsColumn1;
      // The checks run from column 1 upward, so with columns 2 and 5 both absent the message names
      // ResourceIds.statsColumn2.
      TextView column1View = ViewBindings.findChildViewById(rootView, id);
      if (column1View == null) {
        break missingId;
      }

      id = ResourceIds.statsColumn2;
      TextView column2View = ViewBindings.findChildViewById(rootView, id);
      if (column2View == null) {
        break missingId;
      }

      id = ResourceIds.statsColumn3;
      TextView column3View = ViewBindings.findChildViewById(rootView, id);
      if (column3View == null) {
        break missingId;
      }

      id = ResourceIds.statsColumn4;
      TextView column4View = ViewBindings.findChildViewById(rootView, id);
      if (column4View == null) {
        break missingId;
      }

      id = ResourceIds.statsColumn5;
      TextView column5View = ViewBindings.findChildViewById(rootView, id);
      if (column5View == null) {
        break missingId;
      }

      id = ResourceIds.statsColumn6;
      TextView column6View = ViewBindings.findChildViewById(rootView, id);
      if (column6View == null) {
        break missingId;
      }

      // Arguments go to the constructor in column order. All six share the TextView type, so
      // swapping two would put a column's view in the wrong field without any error.
      return new StatsRowBinding((ConstraintLayout) rootView, column1View, column2View, column3View,
          column4View, column5View, column6View);
    }
    // Reaching here means at least one column was absent; id holds the ID of the lowest-numbered
    // missing column.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
