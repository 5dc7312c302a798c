/*
 * Binds activity_ai_sale with view binding rather than data binding. bind looks up thirteen views
 * under the root by id, stops at the first one missing and throws with that id's resource name,
 * and otherwise returns a binding that holds them with the root. Both inflate methods build the
 * view tree from the layout and then call bind, so they share its checks. Nothing is observed or
 * rebound: the fields are fixed once the binding is made.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls.
 */
public final class ActivityAiSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView basketDelIv;

  @NonNull
  public final Button clearSelectBtn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView extraDelIv;

  @NonNull
  public final ImageView peel2DelIv;

  @NonNull
  public final ImageView peelDelIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final EditText selectTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalProductCountTv;

  @NonNull
  public final EditText vipStoreTv;

  private ActivityAiSaleBinding(@NonNull LinearLayout rootView, @NonNull ImageView basketDelIv,
      @NonNull Button clearSelectBtn, @NonNull Button deleteBtn, @NonNull ImageView extraDelIv,
      @NonNull ImageView peel2DelIv, @NonNull ImageView peelDelIv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout selectLayout,
      @NonNull EditText selectTv, @NonNull Button submitBtn, @NonNull ByToolbar toolbar,
      @NonNull TextView totalProductCountTv, @NonNull EditText vipStoreTv) {
    this.rootView = rootView;
    this.basketDelIv = basketDelIv;
    this.clearSelectBtn = clearSelectBtn;
    this.deleteBtn = deleteBtn;
    this.extraDelIv = extraDelIv;
    this.peel2DelIv = peel2DelIv;
    this.peelDelIv = peelDelIv;
    this.recyclerView = recyclerView;
    this.selectLayout = selectLayout;
    this.selectTv = selectTv;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalProductCountTv = totalProductCountTv;
    this.vipStoreTv = vipStoreTv;
  }

  /**
   * Returns the root passed to bind, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityAiSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply the layout params, while the view is
    // added below only when asked.
    View root = inflater.inflate(R.layout.activity_ai_sale, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSaleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id names the view that was not
    // found. The checks run in the order below, so only the first missing id is reported.
    missingId: {
      id = R.id.basket_del_iv;
      // A null result means no view with this id exists under rootView.
      ImageView basketDelIv = ViewBindings.findChildViewById(rootView, id);
      if (basketDelIv == null) {
        break missingId;
      }

      id = R.id.clear_select_btn;
      Button clearSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.extra_del_iv;
      ImageView extraDelIv = ViewBindings.findChildViewById(rootView, id);
      if (extraDelIv == null) {
        break missingId;
      }

      id = R.id.peel2_del_iv;
      ImageView peel2DelIv = ViewBindings.findChildViewById(rootView, id);
      if (peel2DelIv == null) {
        break missingId;
      }

      id = R.id.peel_del_iv;
      ImageView peelDelIv = ViewBindings.findChildViewById(rootView, id);
      if (peelDelIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_tv;
      EditText selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ByToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_product_count_tv;
      TextView totalProductCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalProductCountTv == null) {
        break missingId;
      }

      id = R.id.vip_store_tv;
      EditText vipStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (vipStoreTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityAiSaleBinding((LinearLayout) rootView, basketDelIv, clearSelectBtn, deleteBtn, extraDelIv, peel2DelIv, peelDelIv, recyclerView, selectLayout, selectTv, submitBtn, toolbar, totalProductCountTv, vipStoreTv);
    }
    // Reached only through a break; getResourceName turns the int id back into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException and is never returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
