/*
 * Wraps an inflated search popup, giving typed access to its add button, search field, search icon
 * and result list, with a LinearLayout root. inflate builds the view tree and always delegates to
 * bind. bind looks up the four required children in turn and stops at the first one missing, so a
 * returned binding always holds non-null views. getRoot returns the root view that bind was given.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albefen.lcyg.fbj.R;

public final class PopupAiSaleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupAiSaleSearchBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull EditText findEt, @NonNull ImageView findImg, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.findEt = findEt;
    this.findImg = findImg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAiSaleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAiSaleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only supplies layout params; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_ai_sale_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAiSaleSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the view that was not found, so the
    // message below names the first absent one.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.find_et;
      EditText findEt = ViewBindings.findChildViewById(rootView, id);
      if (findEt == null) {
        break missingId;
      }

      id = R.id.find_img;
      ImageView findImg = ViewBindings.findChildViewById(rootView, id);
      if (findImg == null) {
        break missingId;
      }

      // recycler_view is checked last, so it is only reported when the three views before it
      // exist.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PopupAiSaleSearchBinding((LinearLayout) rootView, addBtn, findEt, findImg, recyclerView);
    }
    // Looks up the full resource name of the missing id for the exception text; for example, a
    // layout without find_et reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
