/*
 * Holds typed references to the widgets of the bannerList layout, so callers use fields instead of
 * repeated id lookups. inflate builds the layout from LayoutIds.bannerList, optionally adds it to
 * a parent, and hands the root to bind. bind looks up each of the twenty-one child views by its
 * ViewIds entry and passes them, with the root, to the private constructor. An instance exists
 * only when every child was found, so each public field is non-null from construction on and never
 * changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sergivonavi.materialbanner.Banner;

import res.LayoutIds;
import res.ViewIds;

public final class BannerListBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; it is typed ConstraintLayout
   * because bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button button;

  @NonNull
  public final RadioButton coloredText;

  @NonNull
  public final CardView colorfulTitle;

  @NonNull
  public final RadioButton colorfulTitleRadio;

  @NonNull
  public final ScrollView contentArea;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View middleArea;

  @NonNull
  public final ImageView mirroredIcon;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView rotatedBookmark;

  @NonNull
  public final ImageView rotatedIcon;

  @NonNull
  public final ImageView rotatedPlay;

  @NonNull
  public final RadioButton secondOption;

  @NonNull
  public final RadioGroup textChoices;

  @NonNull
  public final TextView tintedIcon;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in bind's lookup order, not the field declaration order. Several share a type
   * (six ImageView, three RadioButton, three TextView), so swapping two positional arguments
   * compiles but wires a field to the wrong widget.
   */
  private BannerListBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView firstImage,
      @NonNull ImageView iconImage, @NonNull Button button, @NonNull ImageView rotatedIcon,
      @NonNull ImageView rotatedBookmark, @NonNull ImageView rotatedPlay,
      @NonNull FrameLayout progressContainer, @NonNull View middleArea,
      @NonNull ImageView mirroredIcon, @NonNull ScrollView contentArea,
      @NonNull RecyclerView primaryList, @NonNull CardView colorfulTitle,
      @NonNull RadioButton coloredText, @NonNull RadioButton colorfulTitleRadio,
      @NonNull RadioButton secondOption, @NonNull RadioGroup textChoices,
      @NonNull TextView tintedIcon, @NonNull TextView firstText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.downloadProgress = downloadProgress;
    this.firstImage = firstImage;
    this.iconImage = iconImage;
    this.button = button;
    this.rotatedIcon = rotatedIcon;
    this.rotatedBookmark = rotatedBookmark;
    this.rotatedPlay = rotatedPlay;
    this.progressContainer = progressContainer;
    this.middleArea = middleArea;
    this.mirroredIcon = mirroredIcon;
    this.contentArea = contentArea;
    this.primaryList = primaryList;
    this.colorfulTitle = colorfulTitle;
    this.coloredText = coloredText;
    this.colorfulTitleRadio = colorfulTitleRadio;
    this.secondOption = secondOption;
    this.textChoices = textChoices;
    this.tintedIcon = tintedIcon;
    this.firstText = firstText;
    this.title = title;
  }

  /**
   * Returns the very view that was passed to bind, which is the object to place on screen or in a
   * parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: view is this layout's root and a ConstraintLayout, or the cast before returning
   * throws ClassCastException. Children are found with ViewBindings.findChildViewById under view,
   * and lookup stops at the first null. When several are missing, only the earliest in this order
   * (banner first, title last) is named in the error.
   */
  @NonNull
  public static BannerListBinding bind(@NonNull View view) {
    // Declared outside the labelled block so the failure path after it can still read the id of
    // the child that was not found.
    int id;
    // Leaves the block at the first missing child; its id is then reported.
    missingId: {
      id = ViewIds.banner;
      // The generic lookup is cast to the declared type, so a view with this id but another class
      // fails here with ClassCastException.
      Banner banner = ViewBindings.findChildViewById(view, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(view, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = ViewIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(view, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.rotatedIcon;
      ImageView rotatedIcon = ViewBindings.findChildViewById(view, id);
      if (rotatedIcon == null) {
        break missingId;
      }

      id = ViewIds.rotatedBookmark;
      ImageView rotatedBookmark = ViewBindings.findChildViewById(view, id);
      if (rotatedBookmark == null) {
        break missingId;
      }

      id = ViewIds.rotatedPlay;
      ImageView rotatedPlay = ViewBindings.findChildViewById(view, id);
      if (rotatedPlay == null) {
        break missingId;
      }

      id = ViewIds.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(view, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ViewIds.middleArea;
      View middleArea = ViewBindings.findChildViewById(view, id);
      if (middleArea == null) {
        break missingId;
      }

      id = ViewIds.mirroredIcon;
      ImageView mirroredIcon = ViewBindings.findChildViewById(view, id);
      if (mirroredIcon == null) {
        break missingId;
      }

      id = ViewIds.contentArea;
      ScrollView contentArea = ViewBindings.findChildViewById(view, id);
      if (contentArea == null) {
        break missingId;
      }

      id = ViewIds.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(view, id);
      if (primaryList == null) {
        break missingId;
      }

      id = ViewIds.colorfulTitle;
      CardView colorfulTitle = ViewBindings.findChildViewById(view, id);
      if (colorfulTitle == null) {
        break missingId;
      }

      id = ViewIds.coloredText;
      RadioButton coloredText = ViewBindings.findChildViewById(view, id);
      if (coloredText == null) {
        break missingId;
      }

      id = ViewIds.colorfulTitleRadio;
      RadioButton colorfulTitleRadio = ViewBindings.findChildViewById(view, id);
      if (colorfulTitleRadio == null) {
        break missingId;
      }

      id = ViewIds.secondOption;
      RadioButton secondOption = ViewBindings.findChildViewById(view, id);
      if (secondOption == null) {
        break missingId;
      }

      id = ViewIds.textChoices;
      RadioGroup textChoices = ViewBindings.findChildViewById(view, id);
      if (textChoices == null) {
        break missingId;
      }

      id = ViewIds.tintedIcon;
      TextView tintedIcon = ViewBindings.findChildViewById(view, id);
      if (tintedIcon == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the arguments must match the
      // constructor's parameters position by position.
      return new BannerListBinding((ConstraintLayout) view, banner, downloadProgress, firstImage,
          iconImage, button, rotatedIcon, rotatedBookmark, rotatedPlay, progressContainer,
          middleArea, mirroredIcon, contentArea, primaryList, colorfulTitle, coloredText,
          colorfulTitleRadio, secondOption, textChoices, tintedIcon, firstText, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message names the missing view.
    String missingId = view.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than a null return, so callers never
    // receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * parameters; the root is then added with addView. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bannerList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attachToRoot was false, root is the layout's own top view, not parent, so bind
    // searches only this layout.
    return bind(root);
  }
}
