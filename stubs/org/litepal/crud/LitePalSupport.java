// Stands in for LitePal's LitePalSupport (org.litepal.crud), the base of the app's entities:
// save, update, delete of one object's row (see DataHandler for how objects map to tables).
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;

import java.util.List;

public class LitePalSupport {
    /** Row id when the class has no "id" field of its own. */
    transient long baseObjId;

    public long getBaseObjId() {
        return DataHandler.id(this);
    }

    public boolean isSaved() {
        return getBaseObjId() > 0;
    }

    /** Inserts the object, or rewrites its row when it has one; fills the id. */
    public boolean save() {
        return DataHandler.save(this);
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(save());
    }

    /** Rewrites the rows matching the conditions with this object's values, or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        List<? extends LitePalSupport> found = DataHandler.query(getClass(), conditions, null, null);
        if (found.isEmpty()) return save();
        for (LitePalSupport o : found) {
            DataHandler.setId(this, o.getBaseObjId());
            if (!save()) return false;
        }
        return true;
    }

    /** Writes the fields that are not 0, false or null into row id; returns the rows changed. */
    public int update(long id) {
        return DataHandler.update(getClass(), DataHandler.values(this, false), new String[]{"id = ?", String.valueOf(id)});
    }

    public int updateAll(String... conditions) {
        return DataHandler.update(getClass(), DataHandler.values(this, false), conditions);
    }

    /** Deletes the object's row; the object counts as unsaved afterwards. */
    public int delete() {
        if (!isSaved()) return 0;
        int rows = DataHandler.delete(getClass(), new String[]{"id = ?", String.valueOf(getBaseObjId())});
        DataHandler.setId(this, 0);
        return rows;
    }
}
