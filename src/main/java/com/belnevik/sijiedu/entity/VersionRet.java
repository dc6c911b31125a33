/*
 * Returns ret and an Info with androidVersion, needUpgrade, forceUpgrade, description and
 * downloadAddress, all Strings.
 */
package com.belnevik.sijiedu.entity;

public class VersionRet extends Entity {
    private String ret;
    private Info info;

    public String getRet() {
        return ret;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info extends Entity {
        private String androidVersion;
        /**
         * needUpgrade and forceUpgrade are text, not booleans, so decisions compare Strings;
         * androidVersion is text too, so "1.10" sorts before "1.9" when compared as plain Strings.
         */
        private String needUpgrade;
        private String forceUpgrade;
        private String description;
        private String downloadAddress;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public String getNeedUpgrade() {
            return needUpgrade;
        }

        public String getForceUpgrade() {
            return forceUpgrade;
        }

        public String getDescription() {
            return description;
        }

        public String getDownloadAddress() {
            return downloadAddress;
        }
    }
}
