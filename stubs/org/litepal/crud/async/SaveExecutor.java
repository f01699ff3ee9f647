// Stands in for LitePal's SaveExecutor (org.litepal.crud.async): the save is already done; listen
// reports its result at once on the main thread, or posts it there from another thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private final boolean success;

    public SaveExecutor(boolean success) {
        this.success = success;
    }

    public void listen(SaveCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) callback.onFinish(success);
        else new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(success));
    }
}
