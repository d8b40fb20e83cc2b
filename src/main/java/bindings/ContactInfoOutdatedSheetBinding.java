/*
 * Gives typed access to the views of the contact-info-outdated sheet layout. inflate creates the
 * view tree and hands it to bind, which looks up each required child by id in a fixed order and
 * throws a NullPointerException naming the first one not found, so the private constructor only
 * receives non-null views. The root LinearLayout is exposed both through getRoot and as the
 * container field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import dk.solvinix.app.R;

public final class ContactInfoOutdatedSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView phone;

  @NonNull
  public final Button updateButton;

  private ContactInfoOutdatedSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull Button confirmButton,
      @NonNull LinearLayout container, @NonNull TextView email, @NonNull TextView phone,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.confirmButton = confirmButton;
    this.container = container;
    this.email = email;
    this.phone = phone;
    this.updateButton = updateButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoOutdatedSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater take layout params from the
    // parent, while attachment happens by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_info_outdated_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactInfoOutdatedSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is set before each lookup, so a break leaves the failing id in place; e.g. with both
    // email and phone absent, email is looked up first and is the one named.
    missingId: {
      id = R.id.button_wrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // container is the root itself and needs no lookup; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new ContactInfoOutdatedSheetBinding((LinearLayout) rootView, buttonWrapper,
          confirmButton, container, email, phone, updateButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
