/*
 * Groups several helpers behind one Firebase component factory that also serves Sentry debug
 * images: a cached native module list, a remote-model registration, shared drawing objects and
 * attribute-id arrays, lazy-delegate builders, a coroutine task resumer, a strict comparison of
 * Kotlin type markers, and an inline-class unwrapper. Only the debug-image pair shares instance
 * state, the cached list, which loadDebugImages fills and clearDebugImages empties. The two
 * type-equality methods call each other recursively, one for simple types and their arguments and
 * the other for flexible types. The suppressions allow the internal coroutine and reflection APIs
 * used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.util

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

import app.common.Checks
import app.model.RemoteModelManager
import app.model.manager.RemoteModelManagerImpl

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

import com.onesignal.R

import io.sentry.android.core.IDebugImagesLoader
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.ndk.NativeModuleListLoader
import io.sentry.protocol.DebugImage

import java.util.NoSuchElementException

import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

public open class SentryIntegration : ComponentFactory<Any>, IDebugImagesLoader {
  /**
   * Source of the module list, set only by the two-argument constructor.
   */
  private var loader: NativeModuleListLoader? = null
  private var debugImages: List<DebugImage>? = null

  /**
   * Leaves loader null, so loadDebugImages returns null and clearDebugImages only resets the
   * cache.
   */
  public constructor()

  /**
   * options is only checked for presence and is not stored, while loader may still be null.
   */
  public constructor(options: SentryAndroidOptions?, loader: NativeModuleListLoader?) {
    Checks.requireNonNull(options, "The SentryAndroidOptions is required.")
    this.loader = loader
  }

  /** Loads the loader's module list once and keeps it until [clearDebugImages]. */
  public override fun loadDebugImages(): List<DebugImage>? {
    // A null result from the loader isn't cached, so the next call asks the loader again.
    if (debugImages == null) {
      debugImages = loader?.loadModuleList()?.toList()
    }
    return debugImages
  }

  public override fun clearDebugImages() {
    debugImages = null
    // Also resets the loader through clearModuleList, so both the cache here and the loader are
    // cleared together.
    loader?.clearModuleList()
  }

  /**
   * Registers CustomRemoteModel with a provider for RemoteModelManagerImpl.
   */
  public override fun create(container: ComponentContainer): Any {
    return RemoteModelManager.Registration(
        CustomRemoteModel::class.java,
        container.getProvider(RemoteModelManagerImpl::class.java))
  }

  public companion object {
    /**
     * These drawing objects are shared and mutable, stay null until some caller assigns them, and
     * are seen by every user of the class.
     */
    @JvmField
    public var imageBitmap: ImageBitmap? = null

    @JvmField
    public var canvas: Canvas? = null

    @JvmField
    public var canvasDrawScope: CanvasDrawScope? = null

    @JvmField
    public val COORDINATOR_LAYOUT: IntArray = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

    /**
     * The same positional rule holds for these layout-parameter attributes, which mix one platform
     * attribute with library ones.
     */
    @JvmField
    public val COORDINATOR_LAYOUT_LAYOUT: IntArray = intArrayOf(
        android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior,
        R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline)

    /**
     * SYNCHRONIZED uses the default locking form of lazy, PUBLICATION passes the mode on, and NONE
     * builds the unsynchronized implementation directly; the when covers every enum value, so it
     * needs no else branch.
     */
    @JvmStatic
    public fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
      return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(mode, initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
      }
    }

    @JvmStatic
    public fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
      return lazy(initializer)
    }

    /** Resumes [delegate] with the task's result; undispatched resumption keeps the thread context in sync. */
    @JvmStatic
    public fun <T> resumeDispatchedTask(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
      // An exceptional result from the stored state wins; otherwise the success value is read from
      // that same state.
      val state = task.takeState()
      val exception = task.getExceptionalResult(state)
      val result: Result<T> =
          if (exception != null) {
            Result.failure(exception)
          } else {
            Result.success(task.getSuccessfulResult<T>(state))
          }
      // The undispatched path requires delegate to be a DispatchedContinuation, and any other type
      // fails the cast with ClassCastException.
      if (undispatched) {
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val context = continuation.context
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        val undispatchedCompletion =
            if (oldValue !== NO_THREAD_ELEMENTS) {
              continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
              null
            }
        // The finally block restores the previous thread context even if resumeWith throws, but
        // when a completion exists it restores only if clearThreadContext returns true.
        try {
          dispatched.continuation.resumeWith(result)
        } finally {
          if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
            restoreThreadContext(context, oldValue)
          }
        }
      } else {
        // The dispatched path hands the result straight to the delegate, with no thread-context
        // handling.
        delegate.resumeWith(result)
      }
    }

    @JvmStatic
    public fun areSimpleTypesStrictlyEqual(
        context: TypeSystemContext,
        first: SimpleTypeMarker,
        second: SimpleTypeMarker,
    ): Boolean {
      with(context) {
        // Argument count, nullability mark, definitely-not-null status and type constructor must
        // all match before any argument is compared.
        if (argumentsCount(first) == argumentsCount(second) &&
            isMarkedNullable(first) == isMarkedNullable(second) &&
            (asDefinitelyNotNullType(first) == null) == (asDefinitelyNotNullType(second) == null) &&
            areEqualTypeConstructors(typeConstructor(first), typeConstructor(second))) {
          if (identicalArguments(first, second)) {
            return true
          }
          val count = argumentsCount(first)
          for (index in 0 until count) {
            val firstArgument = getArgument(first, index)
            val secondArgument = getArgument(second, index)
            // A star projection equals only another star, so List<*> against List<Any?> returns
            // false here.
            if (isStarProjection(firstArgument) != isStarProjection(secondArgument)) {
              return false
            }
            if (!isStarProjection(firstArgument)) {
              // Variance must match exactly, so List<out String> against List<String> returns
              // false here.
              if (getVariance(firstArgument) != getVariance(secondArgument)) {
                return false
              }
              // Argument types recurse through areTypesStrictlyEqual, which comes back here for
              // nested simple types.
              if (!areTypesStrictlyEqual(context, getType(firstArgument), getType(secondArgument))) {
                return false
              }
            }
          }
          return true
        }
        return false
      }
    }

    @JvmStatic
    public fun areTypesStrictlyEqual(
        context: TypeSystemContext,
        first: KotlinTypeMarker,
        second: KotlinTypeMarker,
    ): Boolean {
      if (first === second) {
        return true
      }
      with(context) {
        val firstSimple = asSimpleType(first)
        val secondSimple = asSimpleType(second)
        if (firstSimple != null && secondSimple != null) {
          return areSimpleTypesStrictlyEqual(context, firstSimple, secondSimple)
        }
        val firstFlexible = asFlexibleType(first)
        val secondFlexible = asFlexibleType(second)
        // Both types are flexible, so the lower and the upper bounds must each match strictly.
        if (firstFlexible != null && secondFlexible != null) {
          return areSimpleTypesStrictlyEqual(context, lowerBound(firstFlexible), lowerBound(secondFlexible)) &&
              areSimpleTypesStrictlyEqual(context, upperBound(firstFlexible), upperBound(secondFlexible))
        }
        // Reached when the two types are neither both simple nor both flexible, and returns false
        // in that case.
        return false
      }
    }

    /** Returns the primitive wrapped by a @JvmInline value, or the value itself otherwise. */
    @JvmStatic
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    public fun unboxInlineValue(value: Any?): Any? {
      if (value != null) {
        var isInlineClass = false
        // Only a class carrying the JvmInline annotation at runtime is unwrapped; any other value
        // is returned as it is.
        for (annotation in value.javaClass.annotations) {
          if (annotation is JvmInline) {
            isInlineClass = true
            break
          }
        }
        if (isInlineClass) {
          // The first primitive-typed declared field is taken as the wrapped value, so a value
          // class wrapping an Int yields that Int, boxed.
          for (field in value.javaClass.declaredFields) {
            if (field.type.isPrimitive) {
              val declaredField = value.javaClass.getDeclaredField(field.name)
              declaredField.isAccessible = true
              return declaredField.get(value)
            }
          }
          // An inline class with no primitive field, such as one wrapping a String, ends here with
          // a NoSuchElementException.
          throw NoSuchElementException("Array contains no element matching the predicate.")
        }
        return value
      }
      return value
    }
  }
}
