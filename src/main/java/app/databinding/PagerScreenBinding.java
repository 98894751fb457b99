/*
 * Binds the pager screen layout: an app bar, a divider, five ImageViews, a ViewPager and a title
 * TextView under a ConstraintLayout root. The one-argument inflate forwards with no parent. The
 * three-argument form inflates LayoutIds.pager_screen and calls bind. bind looks up all nine
 * children in a fixed order, records the ID before each lookup, and throws with that ID's resource
 * name at the first gap. A binding is built only when every child exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class PagerScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView titleText;

  private PagerScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final View divider,
      @NonNull final ImageView iconFirst, @NonNull final ImageView iconSecond,
      @NonNull final ImageView iconThird, @NonNull final ImageView iconFourth,
      @NonNull final ImageView iconFifth, @NonNull final ViewPager pager,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.pager = pager;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no layout params are resolved from a container and nothing is attached.
   */
  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. When attachToParent is
    // true, a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    int id;
    // Only the children of rootView are searched. A break leaves id set to the first view that
    // could not be found.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // divider is resolved from ViewIds.pagerDivider.
      id = ViewIds.pagerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = ViewIds.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = ViewIds.iconThird;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = ViewIds.iconFourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      // iconFifth is resolved from ViewIds.secondaryView. The view with that ID in this layout
      // must be an ImageView, or the assignment throws ClassCastException.
      id = ViewIds.secondaryView;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found.
      return new PagerScreenBinding((ConstraintLayout) rootView, appBar, divider, iconFirst,
          iconSecond, iconThird, iconFourth, iconFifth, pager, titleText);
    }
    // The numeric ID is converted to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
