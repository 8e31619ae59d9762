/*
 * Stand-in for LiteOrm (com.litesuits.orm.db.DataBaseConfig): which database file to use.
 */
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {

    public Context context;
    public String dbName;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }
}
