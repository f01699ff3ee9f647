// Part of the LitePal stand-in (org.litepal): maps entity classes to tables of Android's SQLite.
// Table = simple class name; columns = the non-static, non-transient String, int and long fields
// (the types the app's entities hold), named as the fields; a field named "id" is the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataHandler {
    /**
     * Only String, int and long fields become columns here, while LitePal itself also maps
     * boolean, float, double, Date and other field types; a field of any other type is neither
     * stored nor loaded by this stub.
     */
    private static final List<Class<?>> TYPES = Arrays.asList(String.class, int.class, long.class);
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Map<Class<?>, Field> IDS = new HashMap<>();
    private static final Set<Class<?>> made = new HashSet<>();
    private static SQLiteDatabase madeIn;

    private static synchronized List<Field> columns(Class<?> c) {
        List<Field> list = COLUMNS.get(c);
        if (list != null) return list;
        list = new ArrayList<>();
        Field id = null;
        for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !TYPES.contains(f.getType())) continue;
                f.setAccessible(true);
                if (f.getName().equals("id") && (f.getType() == int.class || f.getType() == long.class)) id = f;
                else list.add(f);
            }
        }
        COLUMNS.put(c, list);
        IDS.put(c, id);
        return list;
    }

    private static String table(Class<?> c) {
        return c.getSimpleName();
    }

    /** The open database, with the class's table made if this database lacks it. */
    private static synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase d = LitePal.getDatabase();
        if (d != madeIn) {
            made.clear();
            madeIn = d;
        }
        if (made.add(c)) {
            // Tables are made on a class's first use in each opened database, whereas LitePal
            // builds them from the classes listed in its litepal.xml; CREATE TABLE IF NOT EXISTS
            // also leaves an existing table as it is, so fields added later get no column.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(c)) {
                sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            }
            d.execSQL(sql.append(')').toString());
        }
        return d;
    }

    static long id(LitePalSupport o) {
        columns(o.getClass());
        Field f = IDS.get(o.getClass());
        try {
            return f == null ? o.baseObjId : f.getLong(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static void setId(LitePalSupport o, long id) {
        columns(o.getClass());
        Field f = IDS.get(o.getClass());
        o.baseObjId = id;
        try {
            if (f != null && f.getType() == int.class) f.setInt(o, (int) id);
            else if (f != null) f.setLong(o, id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The fields' values; with all == false only those that differ from 0 and null. */
    static ContentValues values(LitePalSupport o, boolean all) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : columns(o.getClass())) {
                Object x = f.get(o);
                String n = f.getName();
                // As in LitePal's update, fields holding 0 or null are left out of the written
                // values, but this stub has no setToDefault to force such a value into the row.
                if (!all && (x == null || x instanceof Number && ((Number) x).longValue() == 0)) continue;
                if (x == null) v.putNull(n);
                else if (x instanceof Number) v.put(n, ((Number) x).longValue());
                else v.put(n, (String) x);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static <T> List<T> query(Class<T> c, String[] conditions, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cur = db(c).query(table(c), null, where(conditions), args(conditions), null, null, order, limit)) {
            Constructor<T> make = c.getDeclaredConstructor();
            make.setAccessible(true);
            while (cur.moveToNext()) {
                T o = make.newInstance();
                for (Field f : columns(c)) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i < 0 || cur.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(o, cur.getString(i));
                    else if (t == int.class) f.set(o, cur.getInt(i));
                    else f.set(o, cur.getLong(i));
                }
                setId((LitePalSupport) o, cur.getLong(cur.getColumnIndexOrThrow("id")));
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public static int count(Class<?> c, String[] conditions) {
        return (int) DatabaseUtils.queryNumEntries(db(c), table(c), where(conditions), args(conditions));
    }

    public static int delete(Class<?> c, String[] conditions) {
        return db(c).delete(table(c), where(conditions), args(conditions));
    }

    public static int update(Class<?> c, ContentValues values, String[] conditions) {
        if (values.size() == 0) return 0;
        return db(c).update(table(c), values, where(conditions), args(conditions));
    }

    /** Updates the row of the object's id, or inserts it (keeping a set id) when there is none. */
    static synchronized boolean save(LitePalSupport o) {
        Class<?> c = o.getClass();
        SQLiteDatabase d = db(c);
        ContentValues v = values(o, true);
        long id = id(o);
        if (id > 0 && d.update(table(c), v, "id = ?", new String[]{String.valueOf(id)}) > 0) return true;
        if (id > 0) v.put("id", id);
        id = d.insert(table(c), null, v);
        if (id == -1) return false;
        setId(o, id);
        return true;
    }

    public static synchronized <T extends LitePalSupport> boolean saveAll(Collection<T> objects) {
        SQLiteDatabase d = LitePal.getDatabase();
        for (T o : objects) db(o.getClass());
        d.beginTransaction();
        try {
            for (T o : objects) {
                if (!save(o)) return false;
            }
            d.setTransactionSuccessful();
            return true;
        } finally {
            d.endTransaction();
        }
    }
}
