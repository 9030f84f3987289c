/* Stand-in for ProtocolLib's protocol manager: hands packets to their listeners. */
package com.comphenix.protocol

import com.comphenix.protocol.async.AsyncListenerHandler
import com.comphenix.protocol.events.PacketAdapter
import com.comphenix.protocol.events.PacketEvent
import org.bukkit.entity.Player

object ProtocolLibrary {
    private val protocolManager = ProtocolManager()

    @JvmStatic
    fun getProtocolManager() = protocolManager
}

class PacketType

class ProtocolManager {
    private val listeners = ArrayList<PacketAdapter>()
    val asynchronousManager = AsynchronousManager(this)

    fun addPacketListener(listener: PacketAdapter) {
        listeners += listener
    }

    /** As the server does when [player] sends a packet. */
    fun receiveClientPacket(player: Player, type: PacketType) = deliver(PacketEvent(type, player)) { onPacketReceiving(it) }

    /** As the server does when it sends [player] a packet. */
    fun sendServerPacket(player: Player, type: PacketType) = deliver(PacketEvent(type, player)) { onPacketSending(it) }

    private fun deliver(event: PacketEvent, handle: PacketAdapter.(PacketEvent) -> Unit) =
        listeners.filter { event.packetType in it.types }.sortedBy { it.priority }.forEach { it.handle(event) }
}

class AsynchronousManager(private val manager: ProtocolManager) {
    fun registerAsyncHandler(listener: PacketAdapter) = AsyncListenerHandler { manager.addPacketListener(listener) }
}
