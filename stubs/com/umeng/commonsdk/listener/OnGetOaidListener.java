// Stands in for the Umeng SDK's OnGetOaidListener (com.umeng.commonsdk.listener).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
