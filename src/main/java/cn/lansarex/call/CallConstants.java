/*
 * Declares one shared integer constant, assigned 101 in a static initializer.
 */
package cn.lansarex.call;

public class CallConstants {
    public static final int defaultCode;

    static {
        defaultCode = 101;
    }
}
