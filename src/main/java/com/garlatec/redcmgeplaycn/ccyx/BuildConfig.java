package com.garlatec.redcmgeplaycn.ccyx;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
