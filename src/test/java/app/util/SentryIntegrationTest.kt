/*
 * Robolectric tests for SentryIntegration's helpers and for the registration that
 * AppComponentRegistrar provides. The file-level suppression lets the tests reach internal Kotlin
 * and coroutines classes such as KTypeImpl and DispatchedContinuation. Each test drives one helper
 * directly with real library objects and asserts its exact result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import app.model.RemoteModelManager
import app.model.manager.RemoteModelManagerImpl
import com.google.firebase.components.ComponentRuntime
import com.onesignal.R
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.ndk.NativeModuleListLoader
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.internal.DispatchedContinuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An inline class over Int, so unboxing Meters(5) is expected to give the plain 5.
 */
@JvmInline
value class Meters(val value: Int)

@RunWith(RobolectricTestRunner::class)
class SentryIntegrationTest {
    @Test
    fun registrarGivesTheRegistrationThroughComponentRuntime() {
        // The executor runs each task on the calling thread, so component lookups finish before
        // get returns.
        val runtime = ComponentRuntime.builder { it.run() }.addComponentRegistrar(AppComponentRegistrar()).build()
        val registration = runtime.get(RemoteModelManager.Registration::class.java)
        assertEquals(CustomRemoteModel::class.java, registration.modelClass)
        // The registration's provider yields the implementation built by the first component.
        assertTrue(registration.managerProvider.get() is RemoteModelManagerImpl)
    }

    @Test
    fun debugImagesAreTheLoadersModulesUntilCleared() {
        // A null options argument must fail with exactly this message.
        assertEquals("The SentryAndroidOptions is required.",
            runCatching { SentryIntegration(null, NativeModuleListLoader()) }.exceptionOrNull()?.message)
        val integration = SentryIntegration(SentryAndroidOptions(), NativeModuleListLoader())
        // Loading through NativeModuleListLoader must give a list with at least one .so module.
        val images = integration.loadDebugImages()!!
        assertTrue(images.any { it.codeFile!!.contains(".so") })
        // A second load returns the very same cached list.
        assertSame(images, integration.loadDebugImages())
        integration.clearDebugImages()
        // After clearing, the next load builds a new list.
        assertNotSame(images, integration.loadDebugImages())
    }

    @Test
    fun lazyModesComputeOnce() {
        var count = 0
        val lazies = LazyThreadSafetyMode.values().map { SentryIntegration.lazyWithMode(it) { ++count } } +
            SentryIntegration.synchronizedLazy { ++count }
        // Each lazy runs its initializer once, in order, so the three LazyThreadSafetyMode values
        // plus the synchronized lazy give 1 to 4.
        assertEquals(listOf(1, 2, 3, 4), lazies.map { it.value })
        // Reading again must not rerun any initializer, so the values stay 1 to 4.
        assertEquals(listOf(1, 2, 3, 4), lazies.map { it.value })
    }

    @Test
    fun resumesWithTheTasksResultDispatchedOrNot() {
        val local = ThreadLocal<String>()
        var seen: Any? = null
        val target = Continuation<Int>(local.asContextElement("resumed")) { seen = it to local.get() }
        // This dispatcher drops every block, so the task resumes only when resumeDispatchedTask
        // runs it.
        val idle = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {}
        }
        // resumeWith stores the result and dispatches to the idle dispatcher, which drops the
        // block, so target has not run yet.
        val task = DispatchedContinuation(idle, target).apply { resumeWith(Result.success(5)) }
        SentryIntegration.resumeDispatchedTask(task, task, true)
        // Target receives 5 while the thread-local element is applied.
        assertEquals(Result.success(5) to "resumed", seen)
        // The thread-local value is cleared again once target has run.
        assertNull(local.get())
        val error = IllegalStateException()
        val failed = DispatchedContinuation(idle, target).apply { resumeWith(Result.failure(error)) }
        SentryIntegration.resumeDispatchedTask(failed, target, false)
        // Here the failure still reaches target, but the thread-local element is not applied, so
        // target reads null.
        assertEquals(Result.failure<Int>(error) to null, seen)
    }

    /**
     * Unwraps a reflection KType to the compiler's internal type that areTypesStrictlyEqual takes.
     */
    private fun type(type: KType) = (type as KTypeImpl).type

    @Test
    fun typesAreStrictlyEqualOnlyWhenAlike() {
        val context = SimpleClassicTypeSystemContext.INSTANCE
        fun equal(first: KType, second: KType) = SentryIntegration.areTypesStrictlyEqual(context, type(first), type(second))
        assertTrue(equal(typeOf<Map<String, List<Int>>>(), typeOf<Map<String, List<Int>>>()))
        // Differing type arguments, nullability or a star projection each break strict equality.
        assertFalse(equal(typeOf<List<String>>(), typeOf<List<Int>>()))
        assertFalse(equal(typeOf<String>(), typeOf<String?>()))
        assertFalse(equal(typeOf<List<*>>(), typeOf<List<String>>()))
        // Two platform String return types from Java getters compare equal, while a platform type
        // differs from Kotlin's non-null String.
        assertTrue(equal(File::getName.returnType, File::getPath.returnType))
        assertFalse(equal(File::getName.returnType, typeOf<String>()))
    }

    @Test
    fun unboxesOnlyInlineValues() {
        assertEquals(5, SentryIntegration.unboxInlineValue(Meters(5)))
        // Values that are not inline come back unchanged, and null stays null.
        assertEquals("text", SentryIntegration.unboxInlineValue("text"))
        assertNull(SentryIntegration.unboxInlineValue(null))
    }

    @Test
    fun coordinatorLayoutArraysHoldTheAttrIds() {
        // Entry 0 of the layout array is the framework attribute layout_gravity.
        assertEquals(android.R.attr.layout_gravity, SentryIntegration.COORDINATOR_LAYOUT_LAYOUT[0])
        val ids = SentryIntegration.COORDINATOR_LAYOUT + SentryIntegration.COORDINATOR_LAYOUT_LAYOUT.drop(1)
        assertEquals(R.attr.keylines, ids[0])
        // The remaining ids are app-package resource ids, with top byte 0x7f, and all eight are
        // distinct.
        assertTrue(ids.all { it ushr 24 == 0x7f } && ids.distinct().size == 8)
    }
}
