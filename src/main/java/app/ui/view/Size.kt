/*
 * A view's width and height, each either pixels or undefined.
 */
package app.ui.view

data class Size(val width: Dimension, val height: Dimension)
