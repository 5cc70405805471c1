/*
 * Holds two integers; only the second can be read or assigned from outside.
 */
package cn.lansarex.commlib.model

class IntPair(
    private val first: Int,
    var second: Int
)
