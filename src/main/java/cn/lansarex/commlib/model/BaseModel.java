/*
 * Serializable holder for a token, its auth type and its expiration text.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public String token;
    public String authType;
    public String expiration;
}
