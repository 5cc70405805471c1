/*
 * Converts values to and from JSON strings; deserialize takes a Type so generic targets can be
 * rebuilt.
 */
package cn.lansarex.commlib.user.pickle;

import java.lang.reflect.Type;

public interface JsonSerializer {

   <T> String serialize(T value);

   <T> T deserialize(String jsonStr, Type type);
}
