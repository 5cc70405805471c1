/*
 * Integer switches for each profile filter, plus a value for the filter entrance.
 */
package cn.lansarex.commlib.model

class ApolloFilterMatchModel(
    val heightSwitch: Int,
    val weightSwitch: Int,
    val annualSalarySwitch: Int,
    val housePropertySwitch: Int,
    val carPropertySwitch: Int,
    val hometownSwitch: Int,
    val openFilterEntrance: Int
)
