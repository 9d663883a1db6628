/*
 * A view's size along one axis: unresolved, or a pixel count.
 */
package app.ui.view

sealed interface Dimension {
    data object Undefined : Dimension

    data class Pixels(val px: Int) : Dimension
}
