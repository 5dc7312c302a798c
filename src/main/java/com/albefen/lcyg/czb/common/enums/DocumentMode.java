/*
 * Lists the four modes a document can be in; the constants carry no data.
 */
package com.albefen.lcyg.czb.common.enums;

public enum DocumentMode {
    NORMAL, CUSTOM, ANTI, REVISE
}
