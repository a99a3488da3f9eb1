package com.calvanix.tianjiangmengchong;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
