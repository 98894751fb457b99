/*
 * Binds the two_button layout: two Buttons inside a LinearLayout root. inflate creates the tree
 * from LayoutIds.two_button and hands it to bind. bind finds both buttons by ID and returns a
 * binding only when both exist, otherwise it throws for the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class TwoButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private TwoButtonBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button firstButton, @NonNull final Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not parent, is returned. addView below then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so if firstButton is missing, secondButton is
    // never searched.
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

      // The root is cast to LinearLayout only after both buttons are found.
      return new TwoButtonBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    // The ID is resolved to its package:type/entry name and reported in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
