/*
 * Stand-in for the LitePal library (org.litepal.FluentQuery): the query built by LitePal.where.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        // Rows come back sorted by id here; LitePal itself adds no ORDER BY unless order() is
        // called.
        return ModelTable.of(modelClass).query(LitePal.getDatabase(), conditions, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = ModelTable.of(modelClass).query(LitePal.getDatabase(), conditions, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
