/*
 * Two Boolean switches, hello and screensaver, both false by default.
 */
package cn.lansarex.commlib.model

class SayHelloConfigDialogModel {
    var hello:Boolean = false
    var screensaver:Boolean = false
}
