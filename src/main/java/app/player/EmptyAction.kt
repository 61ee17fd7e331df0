/*
 * A callback that does nothing, passed wherever a no-argument click handler is required.
 */
package app.player

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
