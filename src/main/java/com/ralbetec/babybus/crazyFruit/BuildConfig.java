package com.ralbetec.babybus.crazyFruit;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
