/*
 * Checked exception that PropertyUtils throws when an event name or property fails validation.
 */
package com.dalsalia.sourceanalyticssdk.exception;

/**
 * 事件名或属性不合法。
 */
public class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        super(message);
    }
}
