/*
 * Binds the linearLabel layout, a LinearLayout root with a nested LinearLayout and a TextView, to
 * typed fields. Either inflate overload builds the layout and passes its root to bind. bind fails
 * on the first child not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class LinearLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView label;

  private LinearLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLabelBinding bind(@NonNull View view) {
    int id;
    // Leaves the block at the first missing child; its id is then reported.
    missingId: {
      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The label field is looked up with ViewIds.title, so the field name and the id differ, and
      // the error for a missing label names the title id.
      id = ViewIds.title;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      // view must be a LinearLayout root, or this cast throws ClassCastException.
      return new LinearLabelBinding((LinearLayout) view, contentLayout, label);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shorthand with no parent and no attaching: the root gets no layout parameters from a parent,
   * and the caller must add it to the hierarchy.
   */
  @NonNull
  public static LinearLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.linearLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // root is the layout's own top view, not parent, because the inflater was told not to attach
    // it.
    return bind(root);
  }
}
