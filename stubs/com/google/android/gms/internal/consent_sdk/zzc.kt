// Stand-in for the consent SDK's entry point: one consent information per application.
package com.google.android.gms.internal.consent_sdk

import android.content.Context
import com.google.android.ump.ConsentInformation
import java.util.WeakHashMap

class zzc private constructor() {

    private val information = ConsentInformation()

    /** The consent information. */
    fun b() = information

    companion object {
        private val instances = WeakHashMap<Context, zzc>()

        @JvmStatic
        fun a(context: Context): zzc = instances.getOrPut(context.applicationContext) { zzc() }
    }
}
