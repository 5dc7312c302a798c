/*
 * Holds four text views of an erase dialog (eraseMfTv, eraseMjfTv, eraseMyjfTv and eraseNotTv) as
 * final public fields; a subclass finds them and passes them, with binding component, root and
 * observed-field count, to the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogEraseBinding extends ViewDataBinding {
  @NonNull
  public final TextView eraseMfTv;

  @NonNull
  public final TextView eraseMjfTv;

  @NonNull
  public final TextView eraseMyjfTv;

  @NonNull
  public final TextView eraseNotTv;

  protected DialogEraseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eraseMfTv, TextView eraseMjfTv, TextView eraseMyjfTv, TextView eraseNotTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eraseMfTv = eraseMfTv;
    this.eraseMjfTv = eraseMjfTv;
    this.eraseMyjfTv = eraseMyjfTv;
    this.eraseNotTv = eraseNotTv;
  }
}
