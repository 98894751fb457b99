/*
 * Gives typed access to the six child views of the button panel layout: two buttons, a divider, an
 * edit field and two text views, all under a ConstraintLayout root. inflate builds the tree from
 * LayoutIds.button_panel and delegates to bind. bind resolves every child by ID before calling the
 * private constructor, so a returned binding never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ButtonPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ButtonPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final View divider, @NonNull final EditText editText,
      @NonNull final TextView firstText, @NonNull final TextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.divider = divider;
    this.editText = editText;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new view, not parent, and bind receives
    // the layout root. The manual addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches only the children of rootView, not rootView itself.
    // Each lookup stores its ID in id first, so a break leaves the ID of the first missing view
    // for the message below.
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

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // firstText is looked up under ViewIds.labelText, so in this layout that text view must
      // carry the labelText ID.
      id = ViewIds.labelText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new ButtonPanelBinding((ConstraintLayout) rootView, firstButton, secondButton, divider,
          editText, firstText, secondText);
    }
    // This line is reached only through a break. The stored ID becomes a resource name such as
    // package:id/entry, and it is reported in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
