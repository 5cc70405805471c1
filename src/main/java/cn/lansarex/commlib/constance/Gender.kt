/*
 * Maps stored integer codes 0 to 2 to genders; from throws NoSuchElementException for any other
 * code.
 */
package cn.lansarex.commlib.constance

enum class Gender(val gender:Int) {
    Unknow(0), Man(1), Woman(2);

    companion object {
        fun from (gender: Int): Gender
        {
           return Gender.values().first { it.gender == gender}
        }
    }
}
