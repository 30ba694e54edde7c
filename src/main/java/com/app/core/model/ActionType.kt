/*
 * Names four kinds of user action: click, long press, add and remove.
 */
package com.app.core.model

enum class ActionType {
    CLICK,
    LONG_PRESS,
    ADD,
    REMOVE
}
