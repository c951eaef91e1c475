package com.bumptech.glide

/** The app's settings: [E] menu mode, [B] "1" opens URL [C], [l] ad network, [n] to [p] ad unit ids. */
object c_2 {
    @JvmField var v = ""
    @JvmField var F = 0
    @JvmField var E = ""
    @JvmField var B = ""
    @JvmField var C = ""
    @JvmField var l = "ADMOB"
    @JvmField var n = ""
    @JvmField var w = ""
    @JvmField var x = ""
    @JvmField var y = ""
    @JvmField var z = ""
    @JvmField var A = ""
    @JvmField var p = ""
}
