/*
 * Binds the chip form layout: an app bar, a button, a ChipGroup, an edit field, a divider and a
 * ScrollView under a ConstraintLayout root. The one-argument inflate forwards to the
 * three-argument form with no parent. That form builds the tree and hands it to bind. bind
 * resolves the six children in order, and the private constructor runs only once all of them are
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ChipFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button button;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView scrollView;

  private ChipFormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final Button button,
      @NonNull final ChipGroup chipGroup, @NonNull final EditText editText,
      @NonNull final View divider, @NonNull final ScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.chipGroup = chipGroup;
    this.editText = editText;
    this.divider = divider;
    this.scrollView = scrollView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout params have no container to be resolved against, and
   * nothing is attached.
   */
  @NonNull
  public static ChipFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view itself reaches bind. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.chip_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the ID of the first missing child to the
    // error below. findChildViewById searches the children of rootView but never rootView itself.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // divider is found under ViewIds.formDivider, so this layout's divider must carry that ID.
      id = ViewIds.formDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A different root type fails with
      // ClassCastException even when every child was found.
      return new ChipFormBinding((ConstraintLayout) rootView, appBar, button, chipGroup, editText,
          divider, scrollView);
    }
    // The recorded ID is resolved to its package:type/entry name, and the exception reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
