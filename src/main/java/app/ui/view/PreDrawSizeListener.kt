package app.ui.view

import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for a pre-draw pass in which the resolver's size resolves, then removes itself and
 * resumes the continuation once.
 */
class PreDrawSizeListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {
    private var isResumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.getSize()
        if (size != null) {
            ViewSizeResolver.removePreDrawListener(resolver, observer, this)
            if (!isResumed) {
                isResumed = true
                continuation.resume(size)
            }
        }
        return true
    }
}
