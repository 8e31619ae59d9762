/*
 * Stand-in for the LitePal library (org.litepal.crud.LitePalSupport): the base class of the
 * app's model beans. Each subclass is kept in its own SQLite table (see org.litepal.ModelTable).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.ModelTable;

import java.util.Arrays;

public class LitePalSupport {

    /**
     * Inserts this model, or updates its row when it was saved before. The new row key is put
     * into the model's id field.
     */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        ContentValues values = table.valuesOf(this);
        long id = table.idOf(this);
        if (id > 0 && db.update(table.quotedName(), values, ModelTable.ID_COLUMN + " = ?",
                new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        if (id > 0) {
            values.put(ModelTable.ID_COLUMN, id);
        }
        long rowId = db.insert(table.quotedName(), null, values);
        if (rowId == -1) {
            return false;
        }
        table.setId(this, rowId);
        return true;
    }

    /**
     * Deletes this model's row; returns the number of rows deleted (0 for an unsaved model).
     */
    public int delete() {
        ModelTable table = ModelTable.of(getClass());
        long id = table.idOf(this);
        if (id <= 0) {
            return 0;
        }
        return LitePal.getDatabase().delete(table.quotedName(), ModelTable.ID_COLUMN + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Writes this model's field values into every row matching conditions (where clause first,
     * then its values); returns the number of rows updated.
     */
    public int updateAll(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.getDatabase().update(table.quotedName(), table.valuesOf(this), where, args);
    }
}
