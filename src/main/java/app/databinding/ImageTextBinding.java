/*
 * Binds the imageText layout, a FrameLayout root holding two ImageView and two TextView children,
 * to typed fields. inflate builds the layout and passes its root to bind. bind finds the four
 * children by id and fails on the first one missing, and the private constructor then stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ImageTextBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomStart;

  @NonNull
  public final ImageView bottomEnd;

  @NonNull
  public final TextView topStart;

  @NonNull
  public final TextView topEnd;

  /**
   * Parameters of the same type sit side by side, so swapping bottomStart with bottomEnd, or
   * topStart with topEnd, still compiles but mixes up the fields.
   */
  private ImageTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomStart,
      @NonNull ImageView bottomEnd, @NonNull TextView topStart, @NonNull TextView topEnd) {
    this.rootView = rootView;
    this.bottomStart = bottomStart;
    this.bottomEnd = bottomEnd;
    this.topStart = topStart;
    this.topEnd = topEnd;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * view must be a FrameLayout root, or the cast on return throws ClassCastException.
   */
  @NonNull
  public static ImageTextBinding bind(@NonNull View view) {
    int id;
    // Leaves the block at the first missing child; its id is then reported.
    missingId: {
      id = ViewIds.bottomStart;
      ImageView bottomStart = ViewBindings.findChildViewById(view, id);
      if (bottomStart == null) {
        break missingId;
      }

      id = ViewIds.bottomEnd;
      ImageView bottomEnd = ViewBindings.findChildViewById(view, id);
      if (bottomEnd == null) {
        break missingId;
      }

      id = ViewIds.topStart;
      TextView topStart = ViewBindings.findChildViewById(view, id);
      if (topStart == null) {
        break missingId;
      }

      id = ViewIds.topEnd;
      TextView topEnd = ViewBindings.findChildViewById(view, id);
      if (topEnd == null) {
        break missingId;
      }

      return new ImageTextBinding((FrameLayout) view, bottomStart, bottomEnd, topStart, topEnd);
    }
    // Only the first missing id in the order bottomStart, bottomEnd, topStart, topEnd is reported,
    // even if later ones are absent too.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens separately
    // through addView.
    View root = inflater.inflate(LayoutIds.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
