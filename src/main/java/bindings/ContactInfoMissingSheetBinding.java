/*
 * Holds typed references to the views of the contact-info-missing sheet layout. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id and throws a
 * NullPointerException naming the first one absent; the private constructor runs only after every
 * lookup succeeds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import dk.solvinix.app.R;

public final class ContactInfoMissingSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button updateButton;

  private ContactInfoMissingSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull LinearLayout container,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.container = container;
    this.updateButton = updateButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoMissingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it, while
    // the view is added by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_info_missing_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactInfoMissingSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.button_wrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      // container is the root view itself, not a child, so it needs no lookup; a root of another
      // type fails this cast with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new ContactInfoMissingSheetBinding((LinearLayout) rootView, buttonWrapper, container,
          updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
