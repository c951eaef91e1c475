package transform

import android.view.View

/** Changes the content view as the menu opens, by progress from 0 (closed) to 1 (open). */
interface ViewTransformation {
    fun apply(progress: Float, view: View)
}

class CombinedTransformation(private val transformations: List<ViewTransformation>) : ViewTransformation {
    override fun apply(progress: Float, view: View) = transformations.forEach { it.apply(progress, view) }
}

/** Kind 1 scales the view from 1 to [end]; kind 0 raises its elevation from 0 to [end]. */
class StepTransformation(private val kind: Int, private val end: Float) : ViewTransformation {
    override fun apply(progress: Float, view: View) {
        if (kind == 1) {
            view.scaleX = 1 + (end - 1) * progress
            view.scaleY = view.scaleX
        } else {
            view.elevation = end * progress
        }
    }
}
