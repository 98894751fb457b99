/*
 * Binds the seekbar layout: two buttons, two SeekBars and a text view under a LinearLayout root.
 * inflate builds the tree from LayoutIds.seekbar and delegates to bind. bind resolves each child
 * by ID in order, and throws with the name of the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SeekBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final TextView textView;

  private SeekBarBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final SeekBar seekBar, @NonNull final SeekBar secondSeekBar,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.seekBar = seekBar;
    this.secondSeekBar = secondSeekBar;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind. Attaching below
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving by break reports exactly the view that was not
    // found. Children are searched, never rootView itself.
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

      id = ViewIds.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.secondSeekBar;
      SeekBar secondSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      // textView is resolved from ViewIds.secondText.
      id = ViewIds.secondText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five children are found.
      return new SeekBarBinding((LinearLayout) rootView, firstButton, secondButton, seekBar,
          secondSeekBar, textView);
    }
    // The recorded ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
