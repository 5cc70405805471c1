/*
 * Key-value persistence for encoded strings; Pickle treats a null or empty read as a missing
 * entry.
 */
package cn.lansarex.commlib.user.pickle;

public interface Storage {

     String read(String key);

     boolean write(String key, String content);

     boolean delete(String key);
}
