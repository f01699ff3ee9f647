// Stands in for LitePal's UpdateOrDeleteExecutor (org.litepal.crud.async): the work is already
// done; listen reports the rows at once on the main thread, or posts them there from another thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class UpdateOrDeleteExecutor {
    private final int rows;

    public UpdateOrDeleteExecutor(int rows) {
        this.rows = rows;
    }

    public void listen(UpdateOrDeleteCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) callback.onFinish(rows);
        else new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(rows));
    }
}
