package com.peldevik.thsfishing.egame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
