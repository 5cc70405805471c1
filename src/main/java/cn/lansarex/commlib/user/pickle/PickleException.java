/*
 * Unchecked exception with the usual RuntimeException constructors, so it can be thrown without
 * being declared.
 */
package cn.lansarex.commlib.user.pickle;

public class PickleException extends RuntimeException {

    public PickleException() {
        super();
    }

    public PickleException(String message) {
        super(message);
    }

    public PickleException(String message, Throwable cause) {
        super(message, cause);
    }

    public PickleException(Throwable cause) {
        super(cause);
    }

}
