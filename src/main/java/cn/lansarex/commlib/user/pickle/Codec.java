/*
 * Reversible string transform keyed per entry; Pickle encodes before writing and decodes after
 * reading, passing the same key both times.
 */
package cn.lansarex.commlib.user.pickle;

public interface Codec {

   String encode(String key, String content) throws Exception;

   String decode(String key, String encodedContent) throws Exception;
}
