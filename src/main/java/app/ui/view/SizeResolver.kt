/*
 * Suspends until it can report a width and height as a Size.
 */
package app.ui.view

interface SizeResolver {
    suspend fun measure(): Size
}
