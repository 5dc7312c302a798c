/*
 * Holds three print count text views of one dialog layout as final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSettingPrintCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView printCount1Tv;

  @NonNull
  public final TextView printCount2Tv;

  @NonNull
  public final TextView printCount3Tv;

  /**
   * Only a subclass calls this, passing the three views it has already located; they are stored as
   * given after the parent constructor runs.
   */
  protected DialogSettingPrintCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView printCount1Tv, TextView printCount2Tv,
      TextView printCount3Tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printCount1Tv = printCount1Tv;
    this.printCount2Tv = printCount2Tv;
    this.printCount3Tv = printCount3Tv;
  }
}
