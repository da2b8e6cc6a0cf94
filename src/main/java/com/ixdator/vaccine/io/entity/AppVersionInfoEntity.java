package com.ixdator.vaccine.io.entity;

/**
 * The newest app version on the server; zid also names its download.
 */
public class AppVersionInfoEntity {
    private String zid;
    private String version;
    /**
     * This is boxed and may be null. Unboxing a null throws NullPointerException.
     */
    private Integer versionCode;
    /**
     * 1 when the update may not be skipped.
     */
    private int forceUpdate;
    private String updateDesc;

    public String getZid() {
        return zid;
    }

    public String getVersion() {
        return version;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }
}
