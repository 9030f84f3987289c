/* The example, on the stand-ins: a player joins in a region, walks into another and quits. */
package selratra

import com.sk89q.worldguard.bukkit.WorldGuardPlugin
import com.sk89q.worldguard.protection.managers.RegionManager
import com.sk89q.worldguard.protection.regions.ProtectedRegion
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.event.player.PlayerQuitEvent
import selratra.event.RegionEnterEvent
import selratra.event.RegionLeaveEvent
import selratra.extensions.pluginManager
import selratra.extensions.subscribe

/** A world with the regions spawn (x 0..9) and market (x 10..19). */
fun loadWorld(name: String) = Bukkit.createWorld(name).also {
    // Managers are keyed by world name, which is how the region container looks them up.
    WorldGuardPlugin.inst().regionContainer.managers[name] = RegionManager().apply {
        addRegion(ProtectedRegion("spawn", 0..9, 0..255, 0..9))
        addRegion(ProtectedRegion("market", 10..19, 0..255, 0..9))
    }
}

/** Moves [player] to [to] unless a listener cancels the move. */
fun walk(player: Player, to: Location) {
    // The location changes only after listeners ran, so a cancelled move leaves the player where
    // they were.
    if (!PlayerMoveEvent(player, player.location, to).also(pluginManager::callEvent).isCancelled) player.location = to
}

fun main() {
    val world = loadWorld("world")
    PResource::class.java.getDeclaredConstructor().newInstance().run {
        onEnable()
        subscribe<RegionEnterEvent> { println("${player.name} entered $id by $movement") }
        subscribe<RegionLeaveEvent> { println("${player.name} left $id by $movement") }
    }

    // Starts in spawn at x 8.5.
    val player = Player("Steve", Location(world, 8.5, 64.0, 5.5))
    pluginManager.callEvent(PlayerJoinEvent(player))
    // Steps to x 9.5, 10.5 and 11.5; the step to 10.5 enters market and leaves spawn.
    for (x in 9..11) walk(player, Location(world, x + 0.5, 64.0, 5.5))
    // Quitting leaves market, where the player then stands.
    pluginManager.callEvent(PlayerQuitEvent(player))
}
