/*
 * Passes the color lookup and the runtime permission check and request straight to the platform's
 * Context and Activity methods, with no checks of its own.
 */
package compat

import android.app.Activity
import android.content.Context

object ContextSupport {

    fun getColor(context: Context, id: Int) = context.getColor(id)

    fun checkPermission(context: Context, permission: String) = context.checkSelfPermission(permission)

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
