package com.vallerel.urdushayari.editor.social;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.vallerel.urdushayri.editor.social";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 28;
    public static final String VERSION_NAME = "1.0.28";
}
