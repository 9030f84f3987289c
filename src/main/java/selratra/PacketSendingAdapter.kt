/*
 * Adapts a lambda into a ProtocolLib listener that runs it for each sent packet of the given
 * types, at the given priority.
 */
package selratra

import com.comphenix.protocol.PacketType
import com.comphenix.protocol.events.ListenerPriority
import com.comphenix.protocol.events.PacketAdapter
import com.comphenix.protocol.events.PacketEvent
import org.bukkit.plugin.Plugin

internal class PacketSendingAdapter(
    private val plugin: Plugin,
    private val priority: ListenerPriority,
    private val action: (PacketEvent) -> Unit,
    vararg types: PacketType,
) : PacketAdapter(plugin, priority, *types) {
    override fun onPacketSending(event: PacketEvent) {
        action(event)
    }

    /**
     * Incoming packets are ignored.
     */
    override fun onPacketReceiving(event: PacketEvent?) {
    }
}
