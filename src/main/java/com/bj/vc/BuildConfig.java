package com.bj.vc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
