/* Stand-in for Bukkit's player events (org.bukkit.event.player). */
package org.bukkit.event.player

import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

abstract class PlayerEvent(val player: Player) : Event()

class PlayerJoinEvent(player: Player) : PlayerEvent(player) {
    override fun getHandlers() = handlerList
    companion object { @JvmStatic val handlerList = HandlerList() }
}

/**
 * Fixed here; Bukkit lets handlers set the respawn location.
 */
class PlayerRespawnEvent(player: Player, val respawnLocation: Location) : PlayerEvent(player) {
    override fun getHandlers() = handlerList
    companion object { @JvmStatic val handlerList = HandlerList() }
}

/**
 * Fixed destination; Bukkit lets handlers change it with setTo.
 */
open class PlayerMoveEvent(player: Player, val from: Location, val to: Location) : PlayerEvent(player), Cancellable {
    private var cancelled = false
    override fun isCancelled() = cancelled
    override fun setCancelled(cancel: Boolean) { cancelled = cancel }
    override fun getHandlers() = handlerList
    companion object { @JvmStatic val handlerList = HandlerList() }
}

class PlayerTeleportEvent(player: Player, from: Location, to: Location) : PlayerMoveEvent(player, from, to) {
    override fun getHandlers() = handlerList
    companion object { @JvmStatic val handlerList = HandlerList() }
}

class PlayerQuitEvent(player: Player) : PlayerEvent(player) {
    override fun getHandlers() = handlerList
    companion object { @JvmStatic val handlerList = HandlerList() }
}

/**
 * Not cancellable, unlike Bukkit's kick event.
 */
class PlayerKickEvent(player: Player) : PlayerEvent(player) {
    override fun getHandlers() = handlerList
    companion object { @JvmStatic val handlerList = HandlerList() }
}
