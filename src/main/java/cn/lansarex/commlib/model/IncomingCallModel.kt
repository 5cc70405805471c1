/*
 * Holds a call status code and a phone number, both null until set.
 */
package cn.lansarex.commlib.model

class IncomingCallModel {
    var status:Int? = null //通话状态
    var mobile:String? = null
}
