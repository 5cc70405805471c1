package com.echo.match.fragment

/**
 * A singleton function that does nothing, for use where an action is required.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally no-op.
    }
}
