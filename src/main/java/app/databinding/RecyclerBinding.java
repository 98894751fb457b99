/*
 * Binds the recycler layout: two buttons, two dividers, a RecyclerView and two text views under a
 * ConstraintLayout root. inflate builds the tree from LayoutIds.recycler and passes it to bind.
 * bind resolves the seven children by ID in field order and creates the binding only when every
 * one of them is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class RecyclerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * This is a second divider, separate from divider, and it is looked up under its own ID,
   * ViewIds.footerDivider.
   */
  @NonNull
  public final View footerDivider;

  private RecyclerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final View divider, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final View footerDivider) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.footerDivider = footerDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated view, not parent. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(LayoutIds.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so a break carries the first missing child's ID to the
    // error below.
    missingId: {
      id = ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // divider is found under ViewIds.recyclerDivider.
      id = ViewIds.recyclerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. Another root type throws
      // ClassCastException.
      return new RecyclerBinding((ConstraintLayout) rootView, firstButton, secondButton, divider,
          recyclerView, firstText, secondText, footerDivider);
    }
    // The ID is resolved to its package:type/entry name and reported in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
