package com.dalmelor.launcher.purple.black.theme;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
