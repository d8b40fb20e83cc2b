package app.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [SizeResolver] that computes the size of [view]. */
interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    /**
     * Include [view]'s padding in its size calculation.
     */
    val includePadding: Boolean

    companion object {
        /** Create a [ViewSizeResolver] for [view]. */
        fun <T : View> create(view: T, includePadding: Boolean = true): ViewSizeResolver<T> = RealViewSizeResolver(view, includePadding)
    }

    /**
     * Return the view's width or -1 if it could not be computed.
     */
    private fun resolveWidth(): Int {

        return resolveDimension(
            layoutDimen = view.layoutParams?.width ?: -1,
            viewDimen = view.width,
            padding = if (includePadding) view.paddingLeft + view.paddingRight else 0,
            isWidth = true
        )
    }

    /**
     * Return the view's height or -1 if it could not be computed.
     */
    private fun resolveHeight(): Int {

        return resolveDimension(
            layoutDimen = view.layoutParams?.height ?: -1,
            viewDimen = view.height,
            padding = if (includePadding) view.paddingTop + view.paddingBottom else 0,
            isWidth = false
        )
    }

    /**
     * Return the view's size or null if it is not available yet.
     */
    private fun resolveSize(): PixelSize? {
        val width = resolveWidth()
        // Width is resolved first, so height is never computed once width is unknown. A result of
        // zero or less, including the -1 sentinel, yields null, which means the size must be
        // awaited.
        if (width <= 0) {
            return null
        }

        val height = resolveHeight()
        if (height <= 0) {
            return null
        }

        return PixelSize(width, height)
    }

    /**
     * Remove the pre draw listener from [viewTreeObserver], or from [view]'s current
     * observer if [viewTreeObserver] is no longer alive.
     */
    private fun removePreDrawListener(viewTreeObserver:
                                      ViewTreeObserver,
                                      preDrawListener: ViewTreeObserver.OnPreDrawListener) {
        // The observer captured at suspension may have died since. Calling remove on a dead
        // observer throws IllegalStateException, so the view's current observer is used instead.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * Determine a dimension of [view] from its layout params, its current size or,
     * for [ViewGroup.LayoutParams.WRAP_CONTENT], the display size.
     */
    private fun resolveDimension(
        layoutDimen: Int,
        viewDimen: Int,
        padding: Int,
        isWidth: Boolean,
    ): Int {
        // Example: layout width 300 with padding 20 + 20 gives 260. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) go negative here and fall through.
        val paramSize = layoutDimen - padding
        if (paramSize > 0) {
            return paramSize
        }

        // Fall back to the view's current size.
        val viewSize = viewDimen - padding
        if (viewSize > 0) {
            return viewSize
        }

        // A wrap_content view is bounded by the display.
        if (layoutDimen == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Padding is not subtracted here; the full display width or height is returned.
            return view.context.resources.displayMetrics.let { if (isWidth) it.widthPixels else it.heightPixels }
        }

        // If the size doesn't exist yet, we need to wait for the pre draw listener.
        return -1
    }

    override suspend fun size(): Size {
        // Return at once if the view already has a size.
        resolveSize()?.let { return it }

        return suspendCancellableCoroutine { cont ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Resuming a continuation twice throws, so this flag keeps a later onPreDraw from
                // resuming again.
                private var resumed = false

                override fun onPreDraw(): Boolean {
                    val size = resolveSize()
                    if (size != null) {
                        removePreDrawListener(viewTreeObserver, this)

                        if (!resumed) {
                            resumed = true
                            cont.resume(size)
                        }
                    }

                    // Returning true lets the frame draw; waiting for a size never cancels a draw
                    // pass.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // A cancelled request removes its listener so it is not left on the view.
            cont.invokeOnCancellation {
                removePreDrawListener(
                    viewTreeObserver = viewTreeObserver,
                    preDrawListener = preDrawListener
                )
            }
        }
    }
}
