package com.garnovex.jackpotslots;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
