package com.torvinor.fzqy.baidu;

public final class BuildConfig {
    public final static boolean DEBUG=true;
}
