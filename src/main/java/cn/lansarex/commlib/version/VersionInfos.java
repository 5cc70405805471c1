/*
 * Groups plain public fields describing an app build; versionName starts as 1.0.0 and the other
 * fields start null.
 */
package cn.lansarex.commlib.version;

public class VersionInfos {

    public static class VersionInfo {
        public String appName;
        public String appKey;
        public String appSecret;
        public String signingKey;
        public String bundleId;
        public String versionName = "1.0.0";
        public String buildCode;
    }

}
