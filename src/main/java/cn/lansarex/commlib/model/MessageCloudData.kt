/*
 * Carries only a nullable message type code.
 */
package cn.lansarex.commlib.model

class MessageCloudData {
    var msgType:Int? = null
}
