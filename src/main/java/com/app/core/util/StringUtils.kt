/*
 * String helpers for Java callers: case-aware containment, concatenation, and NFC normalization
 * with trimming.
 */
package com.app.core.util

import java.text.Normalizer

object StringUtils {

    /**
     * With ignoreCase true, "Cast" contains "ca"; with false it does not.
     */
    @JvmStatic
    fun contains(text: String, part: String, ignoreCase: Boolean): Boolean {
        return text.contains(part, ignoreCase)
    }

    @JvmStatic
    fun concat(first: String, second: String): String {
        return first + second
    }

    /** Composed Unicode form, without surrounding blanks; null stays null. */
    @JvmStatic
    fun normalize(text: String?): String? {
        return text?.let { Normalizer.normalize(it, Normalizer.Form.NFC).trim() }
    }
}
