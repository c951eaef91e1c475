// Stand-in for AndroidX's CoordinatorLayout: without behaviours, a FrameLayout.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CoordinatorLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
