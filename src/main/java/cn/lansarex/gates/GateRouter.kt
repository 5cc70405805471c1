package cn.lansarex.gates

/**
 * Opens an app link; the result is that of CheeseLink.open.
 */
object GateRouter {
    suspend fun navigate(link: String?, from: String?): Int = CheeseLink.open(link, from)
}
