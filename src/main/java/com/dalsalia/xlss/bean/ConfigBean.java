/*
 * Serializable holder whose only payload is the raw report_conf string inside a nested
 * Configurations object; both levels implement Serializable so ObjectOutputStream can write the
 * whole tree.
 */
package com.dalsalia.xlss.bean;

import java.io.Serializable;

/**
 * 上报配置。configurations.report_conf 为 json 字符串，其中 report 段给出上报间隔、条数、重试与地址。
 */
public class ConfigBean implements Serializable {

    private Configurations configurations;

    public Configurations getConfigurations() {
        return configurations;
    }

    public static class Configurations implements Serializable {
        private String report_conf;

        public String getReport_conf() {
            return report_conf;
        }
    }

    @Override
    public String toString() {
        // Null-safe: a bean without configurations prints report_conf=null instead of throwing.
        return "ConfigBean{report_conf=" + (configurations == null ? null : configurations.report_conf) + "}";
    }
}
