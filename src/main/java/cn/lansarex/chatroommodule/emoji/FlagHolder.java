package cn.lansarex.chatroommodule.emoji;

/**
 * A container for a boolean.
 */
public class FlagHolder {

    /**
     * Public and mutable, so code holding the same instance sees each other's writes.
     */
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

}
