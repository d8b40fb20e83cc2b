package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/** Dispatcher for the main looper, or null if it could not be created. */
@JvmField
public val mainHandler: HandlerDispatcher? = runCatching {
    // If the main looper or handler cannot be obtained, mainHandler is null rather than class
    // initialisation failing.
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

/**
 * Create a [Handler] with the given [looper].
 * If [async] is `true` and the [Android API level][Build.VERSION.SDK_INT] is
 * [Build.VERSION_CODES.P] or higher, creates an async [Handler].
 * An async [Handler] is a [Handler] which is invoked in asynchronous mode for
 * *every* request, which means that synchronization barriers have no effect on
 * this handler's message queue.
 */
public fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Handler.createAsync exists from API 28 (P) and is looked up reflectively.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }

    return try {
        // Below P, the hidden constructor with an async flag is tried.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
        ).newInstance(
            /* looper = */ looper,
            /* callback = */ null,
            /* async = */ true,
        )
    } catch (ignored: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to non-async handler.
        Handler(looper)
    }
}
