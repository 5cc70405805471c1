/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behaviour.
 */
package cn.lansarex.im_rtc.utils;

import androidx.core.content.FileProvider;

public class TUIKitFileProvider extends FileProvider {
}
