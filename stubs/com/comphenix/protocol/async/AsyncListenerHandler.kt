/* Stand-in for ProtocolLib's AsyncListenerHandler. */
package com.comphenix.protocol.async

class AsyncListenerHandler(private val start: () -> Unit) {
    fun syncStart() = start()
}
