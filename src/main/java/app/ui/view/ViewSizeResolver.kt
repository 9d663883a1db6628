/*
 * Resolves a view's size for a suspending measure call. If both dimensions can already be read
 * from the layout params or the laid-out view, it returns at once; otherwise it suspends until a
 * pre-draw listener on the view tree resumes it. Cancellation removes that listener again, going
 * through the view's current observer if the captured one is no longer alive. Padding is
 * subtracted from each dimension unless usesPadding is overridden to false.
 */
package app.ui.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver<T: View> : SizeResolver {
    val view: T

    /** If true, [getSize] subtracts the view's padding from its size. */
    val usesPadding: Boolean
      get() = true

    override suspend fun measure(): Size {
        // getSize is tried first, so a view that is already laid out never registers a listener.
        return getSize() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawSizeListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            continuation.invokeOnCancellation {
                removePreDrawListener(this, viewTreeObserver, preDrawListener)
            }
        }
    }

    /** Returns null while either dimension can't be resolved yet. */
    fun getSize(): Size? {
        // Missing layout params count as -1, the MATCH_PARENT value, so the width of the laid-out
        // view is used instead.
        val width = resolveDimension(
            layoutConstraint = view.layoutParams?.width ?: -1,
            viewConstraint = view.width,
            paddingConstraint = if (usesPadding) view.paddingLeft + view.paddingRight else 0,
        ) ?: return null
        val height = resolveDimension(
            layoutConstraint = view.layoutParams?.height ?: -1,
            viewConstraint = view.height,
            paddingConstraint = if (usesPadding) view.paddingTop + view.paddingBottom else 0,
        ) ?: return null
        return Size(width, height)
    }

    companion object {

        private fun resolveDimension(
            layoutConstraint: Int,
            viewConstraint: Int,
            paddingConstraint: Int,
        ): Dimension? {
            // Order matters: WRAP_CONTENT gives Undefined even after layout; a params width of 100
            // with padding 10+10 gives Pixels(80); MATCH_PARENT (-1) falls through to the view's
            // width; and zero or less after padding gives null.
            return when {
                layoutConstraint == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                layoutConstraint - paddingConstraint > 0 -> Dimension.Pixels(layoutConstraint - paddingConstraint)
                viewConstraint - paddingConstraint > 0 -> Dimension.Pixels(viewConstraint - paddingConstraint)
                else -> null
            }
        }

        fun removePreDrawListener(
            resolver: ViewSizeResolver<*>,
            observer: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener,
        ) {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                // The old observer is no longer alive; use the view's current one.
                resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
    }
}
