/*
 * Identity Codec: encode and decode return their input unchanged and ignore the key.
 */
package cn.lansarex.commlib.user.codec;

import cn.lansarex.commlib.user.pickle.Codec;

public class PlainCodec implements Codec {

    @Override
    public String encode(String key, String src) {
        return src;
    }

    @Override
    public String decode(String key, String dest) {
        return dest;
    }
}
