/*
 * Pairs a dice command string with its svg path as an immutable NotProguard type.
 */
package cn.lansarex.commlib.model

import com.quavivex.base.bean.NotProguard

class DiceBean(val cmd: String, val svgPath: String) : NotProguard
