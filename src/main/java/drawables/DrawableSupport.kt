/*
 * Passes a drawable lookup by resource id to the given context.
 */
package drawables

import android.content.Context

object DrawableSupport {

    fun getDrawable(context: Context, id: Int) = context.getDrawable(id)
}
