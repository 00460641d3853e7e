package com.lanmero;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
