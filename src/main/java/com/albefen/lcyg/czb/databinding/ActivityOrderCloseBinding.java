/*
 * Holds final references to twelve relative layouts, one per month number from 1 to 12, and a
 * title bar, set once by a subclass constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityOrderCloseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout month10Layout;

  @NonNull
  public final RelativeLayout month11Layout;

  @NonNull
  public final RelativeLayout month12Layout;

  @NonNull
  public final RelativeLayout month1Layout;

  @NonNull
  public final RelativeLayout month2Layout;

  @NonNull
  public final RelativeLayout month3Layout;

  @NonNull
  public final RelativeLayout month4Layout;

  @NonNull
  public final RelativeLayout month5Layout;

  @NonNull
  public final RelativeLayout month6Layout;

  @NonNull
  public final RelativeLayout month7Layout;

  @NonNull
  public final RelativeLayout month8Layout;

  @NonNull
  public final RelativeLayout month9Layout;

  /**
   * Typed as ByToolbar, so the subclass's cast of slot 1 must produce this class.
   */
  @NonNull
  public final ByToolbar titleBar;

  /**
   * Parameters run in sorted name order: 10, 11 and 12 come before 1 to 9. The subclass passes its
   * slots in that same order, so any month added or renamed must keep the two lists aligned.
   */
  protected ActivityOrderCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout month10Layout, RelativeLayout month11Layout, RelativeLayout month12Layout,
      RelativeLayout month1Layout, RelativeLayout month2Layout, RelativeLayout month3Layout,
      RelativeLayout month4Layout, RelativeLayout month5Layout, RelativeLayout month6Layout,
      RelativeLayout month7Layout, RelativeLayout month8Layout, RelativeLayout month9Layout,
      ByToolbar titleBar) {
    // The local field count goes to the base class; the subclass passes 0, as nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.month10Layout = month10Layout;
    this.month11Layout = month11Layout;
    this.month12Layout = month12Layout;
    this.month1Layout = month1Layout;
    this.month2Layout = month2Layout;
    this.month3Layout = month3Layout;
    this.month4Layout = month4Layout;
    this.month5Layout = month5Layout;
    this.month6Layout = month6Layout;
    this.month7Layout = month7Layout;
    this.month8Layout = month8Layout;
    this.month9Layout = month9Layout;
    this.titleBar = titleBar;
  }
}
