package com.fenrivo.tempMeter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
