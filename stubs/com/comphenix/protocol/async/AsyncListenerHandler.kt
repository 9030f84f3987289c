/* Stand-in for ProtocolLib's AsyncListenerHandler: its listener gets packets once it is started. */
package com.comphenix.protocol.async

class AsyncListenerHandler(private val start: () -> Unit) {
    fun syncStart() = start()
}
