// Stand-in for AppCompat's Toolbar: the platform's Toolbar under AppCompat's name.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

class Toolbar(context: Context, attrs: AttributeSet?) : android.widget.Toolbar(context, attrs)
