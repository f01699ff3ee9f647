// Stands in for LitePal's LitePalSupport (org.litepal.crud), the base of the app's entities:
// save, update, delete of one object's row (see DataHandler for how objects map to tables).
package org.litepal.crud;



public class LitePalSupport {
    /** Row id when the class has no "id" field of its own. */
    transient long baseObjId;

    public long getBaseObjId() {
        return DataHandler.id(this);
    }

    /** Inserts the object, or rewrites its row when it has one; fills the id. */
    public boolean save() {
        return DataHandler.save(this);
    }

    /** Writes the fields that are not 0 or null into row id; returns the rows changed. */
    public int update(long id) {
        return DataHandler.update(getClass(), DataHandler.values(this, false), new String[]{"id = ?", String.valueOf(id)});
    }

    /** Deletes the object's row; the object counts as unsaved afterwards. */
    public int delete() {
        if (getBaseObjId() == 0) return 0;
        int rows = DataHandler.delete(getClass(), new String[]{"id = ?", String.valueOf(getBaseObjId())});
        DataHandler.setId(this, 0);
        return rows;
    }
}
