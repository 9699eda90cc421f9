package com.wb.sc.entity;

/**
 * The latest app version (GET versions/latest). enforceUpgrade "1" means a forced update.
 */
public class UpdateBean extends BaseBean {
    private String version;
    /**
     * A string, not a boolean: compare with "1"; null or any other value means the update is
     * optional.
     */
    private String enforceUpgrade;
    private String description;
    private String downloadLink;

    public String getVersion() {
        return version;
    }

    public String getEnforceUpgrade() {
        return enforceUpgrade;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadLink() {
        return downloadLink;
    }
}
