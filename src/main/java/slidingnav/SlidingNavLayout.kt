/*
 * Slides a content view sideways off a menu and reports each move. Progress runs from 0 (closed)
 * to 1 (open). Every change goes through moveTo, which shifts the content, applies the
 * transformation and notifies drag listeners. Touches reach track from both intercept and touch
 * handling: a mostly horizontal move past touch slop becomes a drag, which snaps open or shut on
 * release. setRootView and setRootTransformation must be called before any move, because moveTo
 * reads both.
 */
package slidingnav

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import transform.ViewTransformation
import kotlin.math.abs

fun interface DragListener {
    fun onDrag(progress: Float)
}

interface DragStateListener {
    fun onDragStart()
    fun onDragEnd(isMenuOpened: Boolean)
}

/** Holds menu, touch guard and content; a sideways drag slides the content off the menu and transforms it. */
class SlidingNavLayout(context: Context) : FrameLayout(context) {

    val dragListeners = ArrayList<DragListener>()
    val dragStateListeners = ArrayList<DragStateListener>()

    private lateinit var content: View
    private lateinit var transformation: ViewTransformation
    /**
     * This many pixels of finger travel change progress by 1, and it is also the content's shift
     * at full open. It must be set before touches arrive.
     */
    private var maxDragDistance = 0
    private var gravity = Gravity.LEFT
    private var contentClickableWhenMenuOpened = true
    private var locked = false
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startProgress = 0f
    private var dragging = false
    private var tapToClose = false

    /**
     * Only the exact ends count, so during a drag or an animation both of these are false.
     */
    val isMenuOpened get() = progress == 1f
    val isMenuClosed get() = progress == 0f

    fun setRootView(view: View) { content = view }

    fun setRootTransformation(transformation: ViewTransformation) { this.transformation = transformation }

    fun setMaxDragDistance(distance: Int) { maxDragDistance = distance }

    fun setGravity(gravity: Int) { this.gravity = gravity }

    fun setContentClickableWhenMenuOpened(clickable: Boolean) { contentClickableWhenMenuOpened = clickable }

    fun setMenuLocked(locked: Boolean) { this.locked = locked }

    /** Whether the menu is on the side of [gravity], START or END resolved. */
    fun isMenuAt(gravity: Int) = absoluteSide(gravity) == absoluteSide(this.gravity)

    fun openMenu() = changeMenuVisibility(1f, true)

    fun closeMenu() = changeMenuVisibility(0f, true)

    fun changeMenuVisibility(target: Float, animated: Boolean) {
        // Cancelling first keeps two animators from driving progress at once.
        animator?.cancel()
        // After a drag, track has already sent the start, and dragging is still true on release,
        // so listeners are not told twice.
        if (!dragging) dragStateListeners.forEach { it.onDragStart() }
        if (!animated) {
            moveTo(target)
            dragStateListeners.forEach { it.onDragEnd(isMenuOpened) }
            return
        }
        // The animation begins at the current progress. For example, a release at 0.7 animates
        // from 0.7 to 1.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            addUpdateListener { moveTo(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires after a cancel, so listeners still hear an end, with
                // whatever state the menu was left in.
                override fun onAnimationEnd(animation: Animator) =
                    dragStateListeners.forEach { it.onDragEnd(isMenuOpened) }
            })
            start()
        }
    }

    /**
     * Once track claims a gesture, children stop getting its events. A close-tap is claimed at the
     * down event, so the content never sees it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = track(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        track(event)
        // Always true, so that if no child took the down event, this layout receives the rest of
        // the gesture.
        return true
    }

    /** Follows a gesture; true once it is this layout's: a drag, or a tap that closes the menu. */
    private fun track(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startProgress = progress
                dragging = false
                // With content clicks off, a down on the content while the menu is not fully
                // closed is claimed at once.
                tapToClose = !contentClickableWhenMenuOpened && !isMenuClosed && onContent(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // A drag starts only when the menu is unlocked and the move passes the slop and is
                // more horizontal than vertical. With a slop of 16, dx 40 and dy 10 starts a drag;
                // dx 40 and dy 50 does not.
                if (!dragging && !locked && abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    dragging = true
                    // Stopping a running animation lets the finger take over from a settling menu.
                    animator?.cancel()
                    dragStateListeners.forEach { it.onDragStart() }
                }
                // Progress is counted from its value at the down event, so a drag can resume
                // midway. With distance 360, a left menu and a start at 0, dx 90 gives 0.25. A
                // right menu flips the sign, and the result is clamped to 0..1.
                if (dragging) moveTo((startProgress + dx * direction() / maxDragDistance).coerceIn(0f, 1f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // Snaps to the nearer end. Exactly 0.5 closes.
                    changeMenuVisibility(if (progress > 0.5f) 1f else 0f, true)
                } else if (tapToClose && event.actionMasked == MotionEvent.ACTION_UP) {
                    closeMenu()
                }
                dragging = false
                tapToClose = false
            }
        }
        return dragging || tapToClose
    }

    private fun moveTo(progress: Float) {
        this.progress = progress
        // For example, with a left menu, distance 360 and progress 0.5, translationX is 180. With
        // a right menu it is -180.
        content.translationX = direction() * maxDragDistance * progress
        transformation.apply(progress, content)
        dragListeners.forEach { it.onDrag(progress) }
    }

    /**
     * The hit rect is in this layout's coordinates, the same ones the event's x and y use.
     */
    private fun onContent(x: Float, y: Float) = Rect().also(content::getHitRect).contains(x.toInt(), y.toInt())

    /**
     * START and END are resolved against the layout direction. For example, START in a
     * right-to-left layout gives RIGHT.
     */
    private fun absoluteSide(gravity: Int) =
        Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK

    private fun direction() = if (absoluteSide(gravity) == Gravity.RIGHT) -1 else 1
}
