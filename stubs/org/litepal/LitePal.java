// Stand-in for LitePal (org.litepal): a small ORM over Android SQLite. One database "litepal.db";
// one table per model class (simple name, lower case) with a column per non-static field
// (long/int -> INTEGER, String -> TEXT; "id" is the primary key), created on first use.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    /** Starts afresh for this application (the database opens on first use). */
    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        db = null;
        created.clear();
    }

    /** Updates the given columns of the row with this id; returns the rows affected. */
    public static int update(Class<?> cls, ContentValues values, long id) {
        return database(cls).update(table(cls), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    public static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The database, with the table for this class created if needed. */
    public static synchronized SQLiteDatabase database(Class<?> cls) {
        if (db == null) {
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (created.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls) + " (");
            String sep = "";
            for (Field f : columns(cls)) {
                String type = f.getType() == String.class ? "TEXT" : "INTEGER";
                sql.append(sep).append(f.getName()).append(' ').append(type);
                if (f.getName().equals("id")) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
