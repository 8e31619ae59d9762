/*
 * Stand-in for LiteOrm (com.litesuits.orm.LiteOrm), which no registry serves. Objects are kept in
 * SQLite, one table per class (named after the class) with a column per field (named by @Column,
 * else by the field); the @PrimaryKey field is the table's key, so saving an object with a key
 * that is already stored replaces that row.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private static LiteOrm singleInstance;

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made per class when a class is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Later calls get back the first instance and ignore their own config, so a second database
     * name is never opened. The library's newSingleInstance builds a new instance on each call.
     */
    public static synchronized LiteOrm newSingleInstance(DataBaseConfig config) {
        if (singleInstance == null) {
            singleInstance = new LiteOrm(config);
        }
        return singleInstance;
    }

    /** Inserts the object, replacing a stored row with the same key; returns the row id or -1. */
    public synchronized long save(Object entity) {
        SQLiteDatabase db = database(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                put(values, columnName(field), field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insertWithOnConflict(tableName(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the stored row with the object's key; returns the number of rows deleted. */
    public synchronized int delete(Object entity) {
        Field key = keyField(entity.getClass());
        SQLiteDatabase db = database(entity.getClass());
        try {
            Object value = key.get(entity);
            if (value == null) {
                return 0;
            }
            return db.delete(tableName(entity.getClass()), "\"" + columnName(key) + "\" = ?",
                    new String[]{String.valueOf(value)});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> type = qb.getQueryClass();
        SQLiteDatabase db = database(type);
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = db.query(tableName(type), null, qb.getWhere(), qb.getWhereArgs(), null, null, null);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : fields(type)) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName() + " rows", e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private SQLiteDatabase database(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(type)) {
            // CREATE TABLE IF NOT EXISTS leaves a stored table as it is. A field added to the
            // class later therefore gets no column: query leaves that field unset and save fails
            // on the unknown column. The library adds missing columns to an existing table.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
            Field key = keyField(type);
            boolean first = true;
            for (Field field : fields(type)) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append('"').append(columnName(field)).append("\" ").append(sqlType(field.getType()));
                if (field == key) {
                    sql.append(" PRIMARY KEY");
                }
            }
            sql.append(')');
            db.execSQL(sql.toString());
            createdTables.add(type);
        }
        return db;
    }

    private static String tableName(Class<?> type) {
        return "\"" + type.getName().replace('.', '_') + "\"";
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only fields declared on the class itself are kept, so inherited fields are neither
        // stored nor read back. The library also maps the fields of superclasses.
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static Field keyField(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no @PrimaryKey field");
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            // Any other type is stored as its toString() text and read back only as a String, so
            // query cannot fill a field of that type. The library stores Serializable values as
            // bytes.
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getString(index);
    }
}
