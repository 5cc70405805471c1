/*
 * Per-build endpoint set: each implementation supplies Bugly id, H5 host, rank page, location JSON
 * and scheme API, and now picks one by name; isRelease defaults to false.
 */
package cn.lansarex.commlib.environment

interface Environment {

    fun isRelease(): Boolean = false

    fun buglyId(): String

    fun show()

    fun h5Api(): String

    fun rankUrl(): String

    fun requestApi(): String

    fun schemeApi(): String

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unknown name such as "prod" falls back to
         * Develop, not Production. The annotation also gives Java callers a no-argument overload
         * that returns Production.
         */
        @JvmOverloads
        fun now(environment: String = "Production") : Environment {
            return  when(environment) {
                "Dev" -> Develop()
                "Test" -> Test()
                "PreProduction" -> PreProduction()
                "Production" -> Production()
                else -> Develop()
            }
        }
    }

}
