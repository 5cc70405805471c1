/*
 * Holds the room id and ranking type that autoExtra supplies for RankingListFragment.
 */
package cn.lansarex.chatroommodule.views.dialogs.dialogfragment

import androidx.lifecycle.autoExtra
import com.quavivex.base.mvvm.BaseViewModel

class RankingListVM :BaseViewModel(){

    val roomId: String?  by autoExtra()
    val rkType:Int?  by autoExtra()

}
