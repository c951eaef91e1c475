package com.lanvalin.walljson

/** The app's settings; [n] to [p] are ad unit ids. */
object AppSettings {
    @JvmField var v = ""
    @JvmField var id = 0
    @JvmField var categoryMode = ""
    @JvmField var openLaunchUrl = ""
    @JvmField var launchUrl = ""
    @JvmField var adNetwork = "ADMOB"
    @JvmField var n = ""
    @JvmField var w = ""
    @JvmField var x = ""
    @JvmField var y = ""
    @JvmField var z = ""
    @JvmField var A = ""
    @JvmField var p = ""
}
