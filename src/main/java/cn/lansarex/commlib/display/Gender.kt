/*
 * Maps the integer gender codes 0, 1 and 2 to enum constants and back.
 */
package cn.lansarex.commlib.display

/**
 * Description: 性别枚举类，用于表示用户性别
 */
enum class Gender(val gender: Int) {
    /**
     * 未知性别
     */
    Unknow(0),

    /**
     * 男性
     */
    Man(1),

    /**
     * 女性
     */
    Woman(2);

    companion object {

        /**
         * 根据性别标识获取对应的Gender枚举值
         */
        fun fromGender(gender: Int): Gender {
            // Throws NoSuchElementException for any other code, such as 3 or -1.
            return values().first { g -> g.gender == gender }
        }
    }
}
