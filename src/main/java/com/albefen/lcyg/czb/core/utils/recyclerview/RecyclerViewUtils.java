package com.albefen.lcyg.czb.core.utils.recyclerview;

import recycler.RecyclerViewHelper;

/**
 * The list helpers under the name some screens use.
 */
public class RecyclerViewUtils extends RecyclerViewHelper {
}
