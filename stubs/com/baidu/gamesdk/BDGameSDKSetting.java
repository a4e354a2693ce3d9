package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's init settings, which it takes and does not need. */
public class BDGameSDKSetting {
    public enum Domain { RELEASE }
    public enum Orientation { LANDSCAPE }

    public void setAppID(int appId) {}
    public void setAppKey(String appKey) {}
    public void setDomain(Domain domain) {}
    public void setOrientation(Orientation orientation) {}
}
