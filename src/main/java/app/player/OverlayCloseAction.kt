/*
 * A no-argument callback that, when invoked, asks its CounterLayout overlay to update its counter
 * visibility.
 */
package app.player

internal class OverlayCloseAction(private val overlay: CounterLayout) : () -> Unit {
    override fun invoke() {
        overlay.updateCounterVisibility()
    }
}
