package com.thl.framework;

public class ConstantConfig {
    /** Key the analytics service knows this app by. */
    public static final String UMengAppKey = "daoban_umeng_app_key";
}
