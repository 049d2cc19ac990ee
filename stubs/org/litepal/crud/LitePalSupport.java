// Stand-in for LitePal's LitePalSupport (org.litepal): save() inserts the model's fields as a new
// row of its class's table and sets its id field.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : LitePal.columns(getClass())) {
                Object value = f.get(this);
                if (f.getName().equals("id")) {
                    idField = f;
                } else if (value instanceof Number) {
                    values.put(f.getName(), ((Number) value).longValue());
                } else {
                    values.put(f.getName(), (String) value);
                }
            }
            long id = LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values);
            if (id == -1) {
                return false;
            }
            if (idField != null) {
                idField.setLong(this, id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
