package cn.lansarex.gates

/**
 * Sends a card link on to CheeseLink.
 */
object LinkRouter {
    suspend fun sendCard(link: String?, from: String?): Int = CheeseLink.sendCard(link, from)
}
