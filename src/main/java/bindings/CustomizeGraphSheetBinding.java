/*
 * Binds the customize-graph sheet layout to typed view fields. inflate builds the view tree from
 * the layout resource and passes it to bind, which resolves 29 required children by id in a fixed
 * order and throws a NullPointerException naming the first one not found. Only when all are
 * present does it call the private constructor, so none of the looked-up fields of a returned
 * binding is null. Unlike the contact-info sheets, the root here is a ConstraintLayout and no
 * field besides rootView refers to the root itself.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import dk.solvinix.app.R;

public final class CustomizeGraphSheetBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot exposes it, and it is the one view
   * not found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView rather than Button, so the layout must declare a TextView or a subclass of
   * it under calculate_graph_button for bind to succeed.
   */
  @NonNull
  public final TextView calculateGraphButton;

  /**
   * Resolved by its own id as a child lookup, not taken from the root the way the contact-info
   * sheets' container fields are.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * The age, extra and mandatory groups share one shape of six views: an info RelativeLayout, a
   * link ImageView, a SeekBar, text and value TextViews and a wrapper LinearLayout, each bound
   * from ids with the matching prefix.
   */
  @NonNull
  public final RelativeLayout customizeAgeOptionInfo;

  @NonNull
  public final ImageView customizeAgeOptionLink;

  @NonNull
  public final SeekBar customizeAgeOptionSeekbar;

  @NonNull
  public final TextView customizeAgeOptionText;

  @NonNull
  public final TextView customizeAgeOptionValue;

  @NonNull
  public final LinearLayout customizeAgeOptionWrapper;

  /**
   * Second instance of the six-view group, with ids prefixed customize_extra_option.
   */
  @NonNull
  public final RelativeLayout customizeExtraOptionInfo;

  @NonNull
  public final ImageView customizeExtraOptionLink;

  @NonNull
  public final SeekBar customizeExtraOptionSeekbar;

  @NonNull
  public final TextView customizeExtraOptionText;

  @NonNull
  public final TextView customizeExtraOptionValue;

  @NonNull
  public final LinearLayout customizeExtraOptionWrapper;

  /**
   * Third instance of the group, ids prefixed customize_mandatory_option; bind looks these up
   * after the extra group.
   */
  @NonNull
  public final RelativeLayout customizeMandatoryOptionInfo;

  @NonNull
  public final ImageView customizeMandatoryOptionLink;

  @NonNull
  public final SeekBar customizeMandatoryOptionSeekbar;

  @NonNull
  public final TextView customizeMandatoryOptionText;

  @NonNull
  public final TextView customizeMandatoryOptionValue;

  @NonNull
  public final LinearLayout customizeMandatoryOptionWrapper;

  /**
   * Close and reset are plain TextViews resolved right after the three option groups.
   */
  @NonNull
  public final TextView customizeOverlayClose;

  @NonNull
  public final TextView customizeOverlayReset;

  /**
   * The three payment-as TextViews and their wrapper are four separate required lookups; bind
   * fails if any single one is missing.
   */
  @NonNull
  public final TextView customizePaymentAsLifelong;

  @NonNull
  public final TextView customizePaymentAsRate;

  @NonNull
  public final TextView customizePaymentAsSum;

  @NonNull
  public final LinearLayout customizePaymentAsWrapper;

  /**
   * The savings option has only a link and a text view, with no info, seekbar, value or wrapper
   * like the other option groups.
   */
  @NonNull
  public final ImageView customizeSavingsOptionLink;

  @NonNull
  public final TextView customizeSavingsOptionText;

  /**
   * A FrameLayout bound from the id loading, the last id bind checks, so it is reported missing
   * only when every earlier lookup succeeded.
   */
  @NonNull
  public final FrameLayout loading;

  /**
   * Private, so instances come only from bind after all lookups pass. Arguments are positional and
   * many neighbours share a type, such as the runs of TextViews, so reordering a parameter here
   * without matching the call in bind still compiles but binds views to the wrong fields.
   */
  private CustomizeGraphSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calculateGraphButton, @NonNull LinearLayout content,
      @NonNull RelativeLayout customizeAgeOptionInfo, @NonNull ImageView customizeAgeOptionLink,
      @NonNull SeekBar customizeAgeOptionSeekbar, @NonNull TextView customizeAgeOptionText,
      @NonNull TextView customizeAgeOptionValue, @NonNull LinearLayout customizeAgeOptionWrapper,
      @NonNull RelativeLayout customizeExtraOptionInfo, @NonNull ImageView customizeExtraOptionLink,
      @NonNull SeekBar customizeExtraOptionSeekbar, @NonNull TextView customizeExtraOptionText,
      @NonNull TextView customizeExtraOptionValue, @NonNull LinearLayout customizeExtraOptionWrapper,
      @NonNull RelativeLayout customizeMandatoryOptionInfo,
      @NonNull ImageView customizeMandatoryOptionLink,
      @NonNull SeekBar customizeMandatoryOptionSeekbar, @NonNull TextView customizeMandatoryOptionText,
      @NonNull TextView customizeMandatoryOptionValue,
      @NonNull LinearLayout customizeMandatoryOptionWrapper, @NonNull TextView customizeOverlayClose,
      @NonNull TextView customizeOverlayReset, @NonNull TextView customizePaymentAsLifelong,
      @NonNull TextView customizePaymentAsRate, @NonNull TextView customizePaymentAsSum,
      @NonNull LinearLayout customizePaymentAsWrapper,
      @NonNull ImageView customizeSavingsOptionLink,
      @NonNull TextView customizeSavingsOptionText, @NonNull FrameLayout loading) {
    this.rootView = rootView;
    this.calculateGraphButton = calculateGraphButton;
    this.content = content;
    this.customizeAgeOptionInfo = customizeAgeOptionInfo;
    this.customizeAgeOptionLink = customizeAgeOptionLink;
    this.customizeAgeOptionSeekbar = customizeAgeOptionSeekbar;
    this.customizeAgeOptionText = customizeAgeOptionText;
    this.customizeAgeOptionValue = customizeAgeOptionValue;
    this.customizeAgeOptionWrapper = customizeAgeOptionWrapper;
    this.customizeExtraOptionInfo = customizeExtraOptionInfo;
    this.customizeExtraOptionLink = customizeExtraOptionLink;
    this.customizeExtraOptionSeekbar = customizeExtraOptionSeekbar;
    this.customizeExtraOptionText = customizeExtraOptionText;
    this.customizeExtraOptionValue = customizeExtraOptionValue;
    this.customizeExtraOptionWrapper = customizeExtraOptionWrapper;
    this.customizeMandatoryOptionInfo = customizeMandatoryOptionInfo;
    this.customizeMandatoryOptionLink = customizeMandatoryOptionLink;
    this.customizeMandatoryOptionSeekbar = customizeMandatoryOptionSeekbar;
    this.customizeMandatoryOptionText = customizeMandatoryOptionText;
    this.customizeMandatoryOptionValue = customizeMandatoryOptionValue;
    this.customizeMandatoryOptionWrapper = customizeMandatoryOptionWrapper;
    this.customizeOverlayClose = customizeOverlayClose;
    this.customizeOverlayReset = customizeOverlayReset;
    this.customizePaymentAsLifelong = customizePaymentAsLifelong;
    this.customizePaymentAsRate = customizePaymentAsRate;
    this.customizePaymentAsSum = customizePaymentAsSum;
    this.customizePaymentAsWrapper = customizePaymentAsWrapper;
    this.customizeSavingsOptionLink = customizeSavingsOptionLink;
    this.customizeSavingsOptionText = customizeSavingsOptionText;
    this.loading = loading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeGraphSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater with attachToRoot false so it can supply layout params from the
    // parent, and the view is attached by hand only when attachToParent is true; a null parent is
    // accepted when attachToParent is false.
    View root = inflater.inflate(R.layout.customize_graph_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same checks as any view passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static CustomizeGraphSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so when a check breaks out it still holds the id that
    // failed and the message names that view.
    missingId: {
      id = R.id.calculate_graph_button;
      // findChildViewById searches the children of rootView and returns null when nothing matches
      // or rootView is not a ViewGroup; a match of another class fails the assignment to the typed
      // local with ClassCastException instead of taking the missing-view path.
      TextView calculateGraphButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateGraphButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent the first in this sequence is
      // reported; e.g. if both customize_age_option_link and customize_extra_option_seekbar are
      // missing, the message names the age link.
      id = R.id.customize_age_option_info;
      RelativeLayout customizeAgeOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (customizeAgeOptionInfo == null) {
        break missingId;
      }

      id = R.id.customize_age_option_link;
      ImageView customizeAgeOptionLink = ViewBindings.findChildViewById(rootView, id);
      if (customizeAgeOptionLink == null) {
        break missingId;
      }

      id = R.id.customize_age_option_seekbar;
      SeekBar customizeAgeOptionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (customizeAgeOptionSeekbar == null) {
        break missingId;
      }

      id = R.id.customize_age_option_text;
      TextView customizeAgeOptionText = ViewBindings.findChildViewById(rootView, id);
      if (customizeAgeOptionText == null) {
        break missingId;
      }

      id = R.id.customize_age_option_value;
      TextView customizeAgeOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (customizeAgeOptionValue == null) {
        break missingId;
      }

      id = R.id.customize_age_option_wrapper;
      LinearLayout customizeAgeOptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customizeAgeOptionWrapper == null) {
        break missingId;
      }

      // The extra group repeats the age group's six lookups in the same order with its own ids.
      id = R.id.customize_extra_option_info;
      RelativeLayout customizeExtraOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (customizeExtraOptionInfo == null) {
        break missingId;
      }

      id = R.id.customize_extra_option_link;
      ImageView customizeExtraOptionLink = ViewBindings.findChildViewById(rootView, id);
      if (customizeExtraOptionLink == null) {
        break missingId;
      }

      id = R.id.customize_extra_option_seekbar;
      SeekBar customizeExtraOptionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (customizeExtraOptionSeekbar == null) {
        break missingId;
      }

      id = R.id.customize_extra_option_text;
      TextView customizeExtraOptionText = ViewBindings.findChildViewById(rootView, id);
      if (customizeExtraOptionText == null) {
        break missingId;
      }

      id = R.id.customize_extra_option_value;
      TextView customizeExtraOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (customizeExtraOptionValue == null) {
        break missingId;
      }

      id = R.id.customize_extra_option_wrapper;
      LinearLayout customizeExtraOptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customizeExtraOptionWrapper == null) {
        break missingId;
      }

      // Same six lookups again for the mandatory group.
      id = R.id.customize_mandatory_option_info;
      RelativeLayout customizeMandatoryOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (customizeMandatoryOptionInfo == null) {
        break missingId;
      }

      id = R.id.customize_mandatory_option_link;
      ImageView customizeMandatoryOptionLink = ViewBindings.findChildViewById(rootView, id);
      if (customizeMandatoryOptionLink == null) {
        break missingId;
      }

      id = R.id.customize_mandatory_option_seekbar;
      SeekBar customizeMandatoryOptionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (customizeMandatoryOptionSeekbar == null) {
        break missingId;
      }

      id = R.id.customize_mandatory_option_text;
      TextView customizeMandatoryOptionText = ViewBindings.findChildViewById(rootView, id);
      if (customizeMandatoryOptionText == null) {
        break missingId;
      }

      id = R.id.customize_mandatory_option_value;
      TextView customizeMandatoryOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (customizeMandatoryOptionValue == null) {
        break missingId;
      }

      id = R.id.customize_mandatory_option_wrapper;
      LinearLayout customizeMandatoryOptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customizeMandatoryOptionWrapper == null) {
        break missingId;
      }

      // Each child's own subtree is searched, so the overlay controls may sit at any depth inside
      // the sheet, though never as the root itself.
      id = R.id.customize_overlay_close;
      TextView customizeOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (customizeOverlayClose == null) {
        break missingId;
      }

      id = R.id.customize_overlay_reset;
      TextView customizeOverlayReset = ViewBindings.findChildViewById(rootView, id);
      if (customizeOverlayReset == null) {
        break missingId;
      }

      // The four payment-as views are independent lookups; one missing view fails the whole bind
      // even if the other three exist.
      id = R.id.customize_payment_as_lifelong;
      TextView customizePaymentAsLifelong = ViewBindings.findChildViewById(rootView, id);
      if (customizePaymentAsLifelong == null) {
        break missingId;
      }

      id = R.id.customize_payment_as_rate;
      TextView customizePaymentAsRate = ViewBindings.findChildViewById(rootView, id);
      if (customizePaymentAsRate == null) {
        break missingId;
      }

      id = R.id.customize_payment_as_sum;
      TextView customizePaymentAsSum = ViewBindings.findChildViewById(rootView, id);
      if (customizePaymentAsSum == null) {
        break missingId;
      }

      id = R.id.customize_payment_as_wrapper;
      LinearLayout customizePaymentAsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customizePaymentAsWrapper == null) {
        break missingId;
      }

      // Only link and text are required for the savings option.
      id = R.id.customize_savings_option_link;
      ImageView customizeSavingsOptionLink = ViewBindings.findChildViewById(rootView, id);
      if (customizeSavingsOptionLink == null) {
        break missingId;
      }

      id = R.id.customize_savings_option_text;
      TextView customizeSavingsOptionText = ViewBindings.findChildViewById(rootView, id);
      if (customizeSavingsOptionText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 29 children were found.
      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type surfaces as a ClassCastException rather than the missing-view exception.
      return new CustomizeGraphSheetBinding((ConstraintLayout) rootView, calculateGraphButton,
          content, customizeAgeOptionInfo, customizeAgeOptionLink, customizeAgeOptionSeekbar,
          customizeAgeOptionText, customizeAgeOptionValue, customizeAgeOptionWrapper,
          customizeExtraOptionInfo, customizeExtraOptionLink, customizeExtraOptionSeekbar,
          customizeExtraOptionText, customizeExtraOptionValue, customizeExtraOptionWrapper,
          customizeMandatoryOptionInfo, customizeMandatoryOptionLink, customizeMandatoryOptionSeekbar,
          customizeMandatoryOptionText, customizeMandatoryOptionValue, customizeMandatoryOptionWrapper,
          customizeOverlayClose, customizeOverlayReset, customizePaymentAsLifelong,
          customizePaymentAsRate, customizePaymentAsSum, customizePaymentAsWrapper,
          customizeSavingsOptionLink, customizeSavingsOptionText, loading);
    }
    // Reached only by a break; getResourceName turns the failing numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
