/*
 * Binds the calendar dialog layout: two buttons and a CalendarPickerView under a LinearLayout
 * root. inflate builds the tree from LayoutIds.calendar_dialog and hands it to bind. bind looks up
 * the three children in order and throws on the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.timessquare.CalendarPickerView;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class CalendarDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final CalendarPickerView calendarView;

  private CalendarDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final CalendarPickerView calendarView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.calendarView = calendarView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated view rather than parent. Attaching is done below, and
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // secondButton is resolved from ViewIds.secondaryView. The view found under that ID must be
      // a Button, or the assignment throws ClassCastException.
      id = ViewIds.secondaryView;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.calendarView;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every child is found.
      return new CalendarDialogBinding((LinearLayout) rootView, firstButton, secondButton,
          calendarView);
    }
    // The resource name of the recorded ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
