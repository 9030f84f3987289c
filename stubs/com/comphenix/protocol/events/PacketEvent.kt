/* Stand-in for ProtocolLib's packet events and listener priorities. */
package com.comphenix.protocol.events

import com.comphenix.protocol.PacketType
import org.bukkit.entity.Player

enum class ListenerPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }

class PacketEvent(val packetType: PacketType, val player: Player)
