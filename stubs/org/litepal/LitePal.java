// Stands in for LitePal (org.litepal), the ORM the app keeps its shifts, cycles and memos in: a
// small store over Android's own SQLite, one table per entity class (see crud/DataHandler).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.DataHandler;
import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /** Opens the store of this application; a new application context re-opens it there. */
    public static synchronized void initialize(Context c) {
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (app == context) return;
        if (database != null) {
            try {
                database.close();
            } catch (RuntimeException ignored) {
                // the old application's files may be gone already
            }
        }
        database = null;
        context = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        return database;
    }

    /** conditions[0] is the WHERE clause with ? marks, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> c) {
        return DataHandler.query(c, null, null, null);
    }

    public static <T> T findFirst(Class<T> c) {
        List<T> list = DataHandler.query(c, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int count(Class<?> c) {
        return DataHandler.count(c, null);
    }

    public static int deleteAll(Class<?> c, String... conditions) {
        return DataHandler.delete(c, conditions);
    }

    /** Saves every object in one transaction; false (and nothing kept) when one fails. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> objects) {
        return DataHandler.saveAll(objects);
    }

    /** The work is done at once; listen() reports it on the main thread. */
    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(Collection<T> objects) {
        return new SaveExecutor(saveAll(objects));
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> c, String... conditions) {
        return new UpdateOrDeleteExecutor(deleteAll(c, conditions));
    }
}
