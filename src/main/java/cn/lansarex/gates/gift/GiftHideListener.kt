/*
 * Single callback signalling that a gift view has been hidden.
 */
package cn.lansarex.gates.gift

interface GiftHideListener {
    fun onGiftHide()
}
