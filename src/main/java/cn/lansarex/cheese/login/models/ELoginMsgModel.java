/*
 * Serializable response holding a verify type and a nested data entry with a token and its expiry
 * time.
 */
package cn.lansarex.cheese.login.models;

import java.io.Serializable;

public class ELoginMsgModel implements Serializable {

    public DataEntity data;
    public int verifyType;

    public class DataEntity {

        public String token;
        public long expiredTime;
    }
}
