// Stands in for LitePal's UpdateOrDeleteCallback (org.litepal.crud.callback).
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
