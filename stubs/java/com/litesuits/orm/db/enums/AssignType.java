/*
 * Stand-in for LiteOrm (com.litesuits.orm.db.enums.AssignType): who gives the key its value.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The app sets the key before saving. */
    BY_MYSELF
}
