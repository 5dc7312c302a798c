/*
 * Wraps an inflated keyboard layout, giving typed access to its hide button, its RelativeLayout
 * root and the custom keyboard view. inflate builds the view tree and hands it to bind, which
 * looks up each required child by id and throws if one is absent, so a returned binding always
 * holds non-null views. keyboardLayout and getRoot return the same root view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albefen.lcyg.czb.core.ui.MyKeyBoardView;
import com.albefen.lcyg.fbj.R;

public final class KeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView keyboardHideBtn;

  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final MyKeyBoardView keyboardView;

  private KeyboardBinding(@NonNull RelativeLayout rootView, @NonNull TextView keyboardHideBtn,
      @NonNull RelativeLayout keyboardLayout, @NonNull MyKeyBoardView keyboardView) {
    this.rootView = rootView;
    this.keyboardHideBtn = keyboardHideBtn;
    this.keyboardLayout = keyboardLayout;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attaching is done below,
    // and with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the same checks apply to either.
    return bind(root);
  }

  @NonNull
  public static KeyboardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to one shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.keyboard_hide_btn;
      TextView keyboardHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHideBtn == null) {
        break missingId;
      }

      // The root itself is the keyboard layout, so it needs no lookup; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout keyboardLayout = (RelativeLayout) rootView;

      id = R.id.keyboard_view;
      MyKeyBoardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // Reached only when both lookups found their view.
      return new KeyboardBinding((RelativeLayout) rootView, keyboardHideBtn, keyboardLayout, keyboardView);
    }
    // Turns the missing id into its full resource name for the message, so a layout without
    // keyboard_view reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
