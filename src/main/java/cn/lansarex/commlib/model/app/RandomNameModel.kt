/*
 * Holds one random nickname, which other code can read but not assign.
 */
package cn.lansarex.commlib.model.app

/**
 *  Description : 随机昵称
 */
class RandomNameModel {
    var name: String? = null
        private set
}
