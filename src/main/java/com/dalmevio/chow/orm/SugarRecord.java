/*
 * Maps subclasses to SQLite tables by reflection. save copies the stored fields into ContentValues
 * and inserts or replaces one row. find queries rows and rebuilds instances through the class's
 * no-arg constructor and setField. Before touching its table, each public query or write calls
 * ensureTable (findById with a null id returns before any query). ensureTable creates the table or
 * adds missing columns once per open database and remembers this in sCheckedTables. getTableFields
 * decides both the table's columns and the values read and written, so a field it skips is never
 * stored. Fields that hold other records store only that record's id and are reloaded with
 * findById.
 */
package com.dalmevio.chow.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A record stored as one row of a table named after its class (EventEntity becomes EVENT_ENTITY).
 * Each stored field is a column named after the field in upper case (eventid becomes EVENTID);
 * static, transient and @Ignore fields are not stored. The row key is the ID column, kept in id.
 */
public class SugarRecord<T> {

    /**
     * getTableFields skips any field named id in any letter case, so only this column holds the
     * key.
     */
    private static final String ID_COLUMN = "ID";

    /**
     * Tables already checked, per open database.
     */
    private static final Map<SQLiteDatabase, Set<String>> sCheckedTables = new WeakHashMap<SQLiteDatabase, Set<String>>();

    /**
     * Null until the record is saved or loaded; save fills it from the new row id.
     */
    protected Long id = null;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Inserts the record, or replaces the row with the same id when id is set. Returns the id.
     */
    public long save() {
        SQLiteDatabase db = getSugarDataBase();
        // Called before writing, so a class's first save creates its table.
        ensureTable(db, getClass());
        ContentValues values = new ContentValues();
        for (Field field : getTableFields(getClass())) {
            putValue(values, field, this);
        }
        // With id set, CONFLICT_REPLACE overwrites the row with that ID instead of adding a row.
        if (id != null) {
            values.put(ID_COLUMN, id);
        }
        long rowId = db.insertWithOnConflict(getTableName(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure. In that case id stays null and save returns
        // -1. A first save that gets row 5 sets id to 5, and a later save replaces row 5.
        if (id == null && rowId != -1) {
            id = rowId;
        }
        return id == null ? -1 : id;
    }

    /**
     * Removes this record's row. A record that was never saved has no row and nothing happens.
     */
    public void delete() {
        if (id == null) {
            return;
        }
        SQLiteDatabase db = getSugarDataBase();
        ensureTable(db, getClass());
        db.delete(getTableName(getClass()), ID_COLUMN + " = ?", new String[]{String.valueOf(id)});
    }

    public static <T extends SugarRecord<?>> List<T> listAll(Class<T> type) {
        // No filter, order or limit, so rows come in whatever order SQLite gives.
        return find(type, null, null, null, null, null);
    }

    public static <T extends SugarRecord<?>> T findById(Class<T> type, Long id) {
        // A null id returns null without opening or checking the table.
        if (id == null) {
            return null;
        }
        // Limit "1": at most one row is read.
        List<T> list = find(type, ID_COLUMN + " = ?", new String[]{String.valueOf(id)}, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T extends SugarRecord<?>> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        return find(type, whereClause, whereArgs, null, null, null);
    }

    public static <T extends SugarRecord<?>> List<T> find(Class<T> type, String whereClause, String[] whereArgs,
                                                          String groupBy, String orderBy, String limit) {
        SQLiteDatabase db = getSugarDataBase();
        ensureTable(db, type);
        List<T> result = new ArrayList<T>();
        // Null columns selects every column; the HAVING argument is always null.
        Cursor cursor = db.query(getTableName(type), null, whereClause, whereArgs, groupBy, null, orderBy, limit);
        try {
            // The field list is built once per query, not once per row.
            List<Field> fields = getTableFields(type);
            while (cursor.moveToNext()) {
                result.add(fromCursor(type, fields, cursor));
            }
        } finally {
            // The cursor is closed even when building a record throws.
            cursor.close();
        }
        return result;
    }

    public static <T extends SugarRecord<?>> void deleteAll(Class<T> type) {
        // A null where clause deletes every row of the table.
        deleteAll(type, null);
    }

    public static <T extends SugarRecord<?>> void deleteAll(Class<T> type, String whereClause, String... whereArgs) {
        SQLiteDatabase db = getSugarDataBase();
        ensureTable(db, type);
        db.delete(getTableName(type), whereClause, whereArgs);
    }

    private static SQLiteDatabase getSugarDataBase() {
        // The database comes from the application instance, so this works only once that instance
        // has opened its database.
        return EallApplication.getInstance().getDatabase().getDB();
    }

    /**
     * Creates the class's table if it is absent and adds columns for fields it lacks.
     */
    static void ensureTable(SQLiteDatabase db, Class<?> type) {
        String table = getTableName(type);
        // The whole check runs under one lock, so two threads cannot both create or alter the same
        // table.
        synchronized (sCheckedTables) {
            // Weak keys: once a database object is dropped its cache entry can go, and a newly
            // opened database is checked again.
            Set<String> checked = sCheckedTables.get(db);
            if (checked == null) {
                checked = new HashSet<String>();
                sCheckedTables.put(db, checked);
            }
            // Each table is checked once per database object; a field added while that object
            // lives gets no column until a new one is opened.
            if (checked.contains(table)) {
                return;
            }
            List<Field> fields = getTableFields(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
            sql.append(table).append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields) {
                sql.append(", \"").append(getColumnName(field)).append("\" ")
                        .append(QueryBuilder.getColumnType(field.getType()));
            }
            sql.append(")");
            db.execSQL(sql.toString());

            Set<String> columns = new HashSet<String>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    // Upper-cased so the names can be compared with getColumnName's output.
                    columns.add(cursor.getString(nameIndex).toUpperCase());
                }
            } finally {
                cursor.close();
            }
            for (Field field : fields) {
                String column = getColumnName(field);
                // Columns are only ever added; the column of a removed or retyped field stays as
                // it was.
                if (!columns.contains(column)) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + column + "\" "
                            + QueryBuilder.getColumnType(field.getType()));
                }
            }
            // The table is marked only after every statement has run, so a thrown SQL error means
            // it is checked again on the next call.
            checked.add(table);
        }
    }

    static String getTableName(Class<?> type) {
        // Only the simple name is used, so same-named classes in different packages share one
        // table.
        return toSqlName(type.getSimpleName());
    }

    private static String getColumnName(Field field) {
        return toSqlName(field.getName());
    }

    /**
     * CamelCase to upper case words joined by '_': "EALLConversationEntity" becomes
     * "EALL_CONVERSATION_ENTITY", "eventid" becomes "EVENTID", "show_bonus" stays "SHOW_BONUS".
     */
    static String toSqlName(String name) {
        // "EALLConversationEntity": the first C gets '_' because the previous letter L is upper
        // and the next letter o is lower, and the E of Entity gets '_' after the lower n.
        // "showBonus" and "show_bonus" both become SHOW_BONUS, and "item2Name" becomes ITEM2_NAME.
        StringBuilder sb = new StringBuilder();
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (i > 0 && Character.isUpperCase(c)) {
                char prev = chars[i - 1];
                // Past the end this is 0, which is not lower case, so "userID" becomes USER_ID,
                // with no '_' before the D.
                char next = i + 1 < chars.length ? chars[i + 1] : 0;
                if (Character.isLowerCase(prev) || Character.isDigit(prev)
                        || (Character.isUpperCase(prev) && Character.isLowerCase(next))) {
                    sb.append('_');
                }
            }
            sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }

    /**
     * The stored fields of a record class and its record superclasses.
     */
    static List<Field> getTableFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        Class<?> c = type;
        // Walks from the class up through its superclasses, own fields first, and stops at
        // SugarRecord so its id is not a column.
        while (c != null && c != SugarRecord.class && c != Object.class) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Skips static, transient, synthetic and @Ignore fields, the id field, and types
                // QueryBuilder gives no column type for.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)
                        || ID_COLUMN.equalsIgnoreCase(field.getName())
                        || "".equals(QueryBuilder.getColumnType(field.getType()))) {
                    continue;
                }
                // Lets putValue and setField read and write private fields.
                field.setAccessible(true);
                fields.add(field);
            }
            c = c.getSuperclass();
        }
        return Collections.unmodifiableList(fields);
    }

    private static void putValue(ContentValues values, Field field, Object record) {
        String column = getColumnName(field);
        Class<?> t = field.getType();
        try {
            Object value = field.get(record);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof SugarRecord) {
                Long refId = ((SugarRecord<?>) value).getId();
                if (refId == null) {
                    values.putNull(column);
                } else {
                    values.put(column, refId);
                }
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0; setField reads any non-zero value as true.
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof Date) {
                // Dates and Calendars are stored as epoch milliseconds, which setField reads back
                // with getLong.
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Calendar) {
                values.put(column, ((Calendar) value).getTimeInMillis());
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else if (t == char.class) {
                values.put(column, String.valueOf(value));
            } else {
                values.put(column, String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends SugarRecord<?>> T fromCursor(Class<T> type, List<Field> fields, Cursor cursor) {
        T record;
        try {
            // Each record class needs a no-arg constructor, which may be private.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            record = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("No usable no-arg constructor in " + type.getName(), e);
        }
        int idIndex = cursor.getColumnIndex(ID_COLUMN);
        // A missing or NULL ID column leaves id null.
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            record.setId(cursor.getLong(idIndex));
        }
        for (Field field : fields) {
            int index = cursor.getColumnIndex(getColumnName(field));
            // A field whose column is not in the result keeps the value the constructor gave it.
            if (index < 0) {
                continue;
            }
            try {
                setField(record, field, cursor, index);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return record;
    }

    @SuppressWarnings("unchecked")
    private static void setField(Object record, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> t = field.getType();
        boolean isNull = cursor.isNull(index);
        if (t.isPrimitive()) {
            // A primitive cannot hold null, so a NULL column leaves the constructor's value.
            if (isNull) {
                return;
            }
            if (t == boolean.class) {
                field.setBoolean(record, cursor.getInt(index) != 0);
            } else if (t == int.class) {
                field.setInt(record, cursor.getInt(index));
            } else if (t == long.class) {
                field.setLong(record, cursor.getLong(index));
            } else if (t == double.class) {
                field.setDouble(record, cursor.getDouble(index));
            } else if (t == float.class) {
                field.setFloat(record, cursor.getFloat(index));
            } else if (t == char.class) {
                String s = cursor.getString(index);
                // An empty string leaves the char at its default.
                if (s != null && s.length() > 0) {
                    field.setChar(record, s.charAt(0));
                }
            }
            return;
        }
        if (isNull) {
            // For object fields, a NULL column replaces any value the constructor set.
            field.set(record, null);
        } else if (t == String.class) {
            field.set(record, cursor.getString(index));
        } else if (t == Boolean.class) {
            field.set(record, cursor.getInt(index) != 0);
        } else if (t == Integer.class) {
            field.set(record, cursor.getInt(index));
        } else if (t == Long.class) {
            field.set(record, cursor.getLong(index));
        } else if (t == Double.class) {
            field.set(record, cursor.getDouble(index));
        } else if (t == Float.class) {
            field.set(record, cursor.getFloat(index));
        } else if (t == Date.class) {
            field.set(record, new Date(cursor.getLong(index)));
        } else if (t == java.sql.Date.class) {
            field.set(record, new java.sql.Date(cursor.getLong(index)));
        } else if (t == Calendar.class) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(cursor.getLong(index));
            field.set(record, calendar);
        } else if (t == byte[].class) {
            field.set(record, cursor.getBlob(index));
        } else if (SugarRecord.class.isAssignableFrom(t)) {
            // Runs one findById query per reference field per row; a referenced row that no longer
            // exists gives null.
            field.set(record, findById((Class<? extends SugarRecord<?>>) t, cursor.getLong(index)));
        }
    }
}
