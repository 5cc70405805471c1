/*
 * Empty class marked @Keep so code shrinking does not remove it.
 */
package cn.lansarex.cheese;

import androidx.annotation.Keep;

@Keep
public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
