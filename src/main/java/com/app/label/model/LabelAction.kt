package com.app.label.model

/**
 * What a user did to a label row or sheet entry; handlers branch on the ordinal, so the order is
 * fixed: click, long press, add, remove, create, select all.
 */
enum class LabelAction {
    CLICK,
    LONG_PRESS,
    ADD,
    REMOVE,
    CREATE,
    SELECT_ALL
}
