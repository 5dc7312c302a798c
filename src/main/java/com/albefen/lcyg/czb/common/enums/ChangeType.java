/*
 * Lists three kinds of change, create, update and delete, carrying no data.
 */
package com.albefen.lcyg.czb.common.enums;

public enum ChangeType {
    CREATE,

    UPDATE,

    DELETE,
    ;
}
