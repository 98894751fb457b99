/*
 * Binds the list screen layout: a progress bar, an image, a button, an edit field, an inner
 * LinearLayout, a ListView and a text view, all under a LinearLayout root. The one-argument
 * inflate forwards with no parent. The three-argument form builds the tree from
 * LayoutIds.list_screen and calls bind. bind resolves the seven children in order and builds the
 * binding only when all are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ListScreenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textView;

  private ListScreenBinding(@NonNull final LinearLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final ImageView imageView,
      @NonNull final Button button, @NonNull final EditText editText,
      @NonNull final LinearLayout contentLayout, @NonNull final ListView listView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.button = button;
    this.editText = editText;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout params are not resolved against any container and the
   * view is not attached.
   */
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. Manual
    // attaching then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each first records its ID, so when several views are missing
    // only the earliest in this sequence is reported.
    missingId: {
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // button and editText are looked up under ViewIds.listButton and ViewIds.listEditText
      // respectively.
      id = ViewIds.listButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.listEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // contentLayout is a LinearLayout found among the children, so it is always a different view
      // from the LinearLayout root.
      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // textView is resolved from ViewIds.firstText.
      id = ViewIds.firstText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all seven lookups succeed.
      return new ListScreenBinding((LinearLayout) rootView, progressBar, imageView, button, editText,
          contentLayout, listView, textView);
    }
    // The recorded ID becomes a package:type/entry name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
