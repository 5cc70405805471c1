/*
 * Implements the Codec contract by turning text into UTF-8 bytes and then Base64 text, and back
 * again; both directions ignore the key argument.
 */
package cn.lansarex.commlib.user.codec;

import android.util.Base64;

import cn.lansarex.commlib.user.pickle.Codec;

import java.nio.charset.Charset;

public class Base64Codec implements Codec {
    private final Charset charset = Charset.forName("UTF-8");

    @Override
    public String encode(String key, String src) {
        return Base64.encodeToString(src.getBytes(charset), Base64.DEFAULT);
    }

    @Override
    public String decode(String key, String dest) {
        return new String(Base64.decode(dest, Base64.DEFAULT), charset);
    }
}
