/*
 * Holds a business id and whether its entrance is visible, false by default.
 */
package cn.lansarex.commlib.model

class EntranceConfigModel {

    var bizId = 0
    var visible = false

}
