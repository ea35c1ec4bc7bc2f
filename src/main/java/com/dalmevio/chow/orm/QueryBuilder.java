/*
 * Turns a Java field type into the SQLite column type text used to declare its column.
 */
package com.dalmevio.chow.orm;

import java.util.Calendar;
import java.util.Date;

public class QueryBuilder {
    public static String getColumnType(Class<?> type) {
        String colType;
        // Booleans, ints, longs and any non-primitive SugarRecord subtype, which is stored as a
        // reference, all become INTEGER.
        if (type.equals(Boolean.class) || type.equals(boolean.class) || type.equals(Integer.class) || type.equals(int.class) || type.equals(Long.class) || type.equals(long.class) || (!type.isPrimitive() && SugarRecord.class.isAssignableFrom(type))) {
            colType = "INTEGER";
        } else if (type.equals(Date.class) || type.equals(java.sql.Date.class) || type.equals(Calendar.class)) {
            colType = "INTEGER NULL";
        } else if (type.getName().equals("[B")) {
            colType = "BLOB";
        } else if (type.equals(Double.class) || type.equals(double.class) || type.equals(Float.class) || type.equals(float.class)) {
            colType = "FLOAT";
        } else if (type.equals(String.class) || type.equals(char.class)) {
            colType = "TEXT";
        } else {
            // A type that matches no branch, such as short or the boxed Character, yields an empty
            // string.
            colType = "";
        }
        return colType;
    }
}
