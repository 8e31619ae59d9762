/*
 * Stand-in for PickTime (com.codbking.widget.bean.DateType), which no registry serves: which
 * fields the date dialog asks for.
 */
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD,
    TYPE_YMDHM
}
