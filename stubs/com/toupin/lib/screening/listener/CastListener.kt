/*
 * Stand-in for the casting library's listener: every callback has an empty default.
 */
package com.toupin.lib.screening.listener

interface CastListener {
    fun onStart() {}

    fun onStop() {}

    fun onError(msg: String?) {}
}
