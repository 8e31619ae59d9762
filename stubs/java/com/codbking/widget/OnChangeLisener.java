/*
 * Stand-in for PickTime (com.codbking.widget.OnChangeLisener): told each date the wheels move to.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {

    void onChanged(Date date);
}
