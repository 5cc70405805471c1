/*
 * Holds the toUserId and selectIndex extras, which PhotoViewActivity reads as nullable values.
 */
package cn.lansarex.chat.im.message.photo

import androidx.lifecycle.autoExtra
import com.quavivex.base.mvvm.BaseViewModel

class PhotoViewViewModel : BaseViewModel() {

    val toUserId by autoExtra<String>()
    val selectIndex by autoExtra<Int>()

}
