package com.quavivex.base.data;

/**
 * Placeholder data type without members.
 */
public class BaseData {
}
