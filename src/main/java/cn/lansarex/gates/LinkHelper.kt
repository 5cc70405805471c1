package cn.lansarex.gates

/**
 * Holds no members; link handling lives in CheeseLink.
 */
object LinkHelper {
}
