/*
 * Sets the shared menu-expanded state: true when kind is 0, false for any other kind.
 */
package app.channel

import androidx.compose.runtime.MutableState

class ExpandMenuAction(
    val expandedState: MutableState<Boolean>,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> expandedState.value = true
            else -> expandedState.value = false
        }
    }
}
