package cn.lansarex.gates

/**
 * Receiver of the chat-start coroutines (matchCallCoroutine).
 */
object ChatStartGate
