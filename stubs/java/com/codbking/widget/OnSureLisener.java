/*
 * Stand-in for PickTime (com.codbking.widget.OnSureLisener): told the date the user confirmed.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {

    void onSure(Date date);
}
