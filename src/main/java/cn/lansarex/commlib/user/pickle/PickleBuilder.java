/*
 * Assembles a Pickle, defaulting the codec to PlainCodec and the serializer to GsonSerializer over
 * a plain Gson. Storage has no default, so it stays null unless storage() is called before build.
 */
package cn.lansarex.commlib.user.pickle;

import com.google.gson.Gson;

import cn.lansarex.commlib.user.codec.GsonSerializer;
import cn.lansarex.commlib.user.codec.PlainCodec;

public class PickleBuilder {
    private Codec codec;
    private Storage storage;
    private JsonSerializer serializer;


    public PickleBuilder codec(Codec codec) {
        this.codec = codec;
        return this;
    }

    public PickleBuilder storage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public Pickle build() {
        if (codec == null) {
            codec = new PlainCodec();
        }
        if(serializer == null){
            serializer = new GsonSerializer(new Gson());
        }
        return new Pickle(serializer, codec, storage);
    }
}
