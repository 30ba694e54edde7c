package com.google.android.gms.internal.measurement

/** A fragment of either kind: a the support library's, b the platform's (one of them is null). */
class L1_2(@JvmField val a: Any?, @JvmField val b: Any?)
