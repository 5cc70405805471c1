/*
 * Deletes the first newline character in the edited text each time it is invoked; a null editable
 * is ignored.
 */
package cn.lansarex.login.activity.info

import android.text.Editable

internal object NewlineStripper : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        editable?.run {
            val index = indexOf('\n')
            if (index >= 0) delete(index, index + 1)
        }
    }
}
