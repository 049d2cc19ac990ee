/*
 * Stand-in for the casting library's listener: its callback has an empty default.
 */
package com.toupin.lib.screening.listener

interface CastListener {
    fun onStop() {}
}
