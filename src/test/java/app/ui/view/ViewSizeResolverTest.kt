/*
 * Robolectric tests for ViewSizeResolver.measure on a view padded 10 px left and right and 5 px
 * top and bottom. They check that a fixed layout size or a laid-out size resolves at once, that
 * otherwise measure stays suspended until a pre-draw pass resolves the size, and that the pre-draw
 * listener is gone both after resuming and after cancellation.
 */
package app.ui.view

import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewSizeResolverTest {
    private val view = View(RuntimeEnvironment.getApplication()).apply { setPadding(10, 5, 10, 5) }

    private fun resolver(padding: Boolean = true) = object : ViewSizeResolver<View> {
        override val view = this@ViewSizeResolverTest.view
        override val usesPadding = padding
    }

    private fun preDrawListeners(): Int {
        val field = view.viewTreeObserver.javaClass.getDeclaredField("mOnPreDrawListeners").apply { isAccessible = true }
        // Reads the observer's private listener list by reflection; a list that was never created
        // counts as zero.
        return field.get(view.viewTreeObserver)?.let { it.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(it) as Int } ?: 0
    }

    @Test
    fun resolvesAtOnceFromLayoutOrMeasuredSize() = runBlocking {
        view.layoutParams = LayoutParams(200, WRAP_CONTENT)
        // Width 200 minus 10 + 10 padding gives 180; a WRAP_CONTENT height on a view not yet laid
        // out stays Undefined.
        assertEquals(Size(Dimension.Pixels(180), Dimension.Undefined), resolver().measure())
        // Without padding the fixed width is reported as the raw 200.
        assertEquals(Size(Dimension.Pixels(200), Dimension.Undefined), resolver(padding = false).measure())
        view.layoutParams = LayoutParams(MATCH_PARENT, 40)
        view.layout(0, 0, 100, 50)
        // The MATCH_PARENT width falls back to the laid-out 100 minus 20 = 80; the fixed height 40
        // minus 5 + 5 = 30.
        assertEquals(Size(Dimension.Pixels(80), Dimension.Pixels(30)), resolver().measure())
    }

    @Test
    fun waitsForAPreDrawPassThatResolvesTheSize() {
        view.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // Unconfined runs measure eagerly up to its first suspension, so the listener is
        // registered before the pre-draw dispatch below.
        val size = CoroutineScope(Dispatchers.Unconfined).async { resolver().measure() }
        view.viewTreeObserver.dispatchOnPreDraw()
        // This pass runs before layout, so the size is still unresolved and the coroutine stays
        // suspended.
        assertFalse(size.isCompleted)
        view.layout(0, 0, 100, 50)
        view.viewTreeObserver.dispatchOnPreDraw()
        // After layout to 100 by 50: 100 - 20 = 80 wide and 50 - 10 = 40 high, and the listener
        // has removed itself.
        assertEquals(Size(Dimension.Pixels(80), Dimension.Pixels(40)), size.getCompleted())
        assertEquals(0, preDrawListeners())
    }

    @Test
    fun cancelledMeasureLeavesNoListener() {
        view.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        val size = CoroutineScope(Dispatchers.Unconfined).async { resolver().measure() }
        assertEquals(1, preDrawListeners())
        // Cancelling the suspended measure must take the count from 1 back to 0.
        size.cancel()
        assertEquals(0, preDrawListeners())
    }
}
