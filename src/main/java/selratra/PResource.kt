/*
 * Tracks which WorldGuard regions each online player is in, and fires enter and leave events when
 * that set changes. Bukkit player events feed updateRegion, which compares the player's cached set
 * with the regions that apply at the new location. A cancelled enter or leave event restores the
 * cache and, for moves and teleports, cancels the Bukkit event. When a player quits or is kicked,
 * their cache entry is dropped and leave events fire with the disconnect movement.
 */
package selratra

import com.sk89q.worldguard.protection.regions.ProtectedRegion
import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerKickEvent
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.event.player.PlayerRespawnEvent
import org.bukkit.event.player.PlayerTeleportEvent
import java.util.UUID
import selratra.cache.ICache
import selratra.cache.StandardCache
import selratra.event.Movement
import selratra.event.RegionEnterEvent
import selratra.event.RegionLeaveEvent
import selratra.extensions.pluginManager
import selratra.extensions.subscribe
import selratra.graphical.loadInterfaceService

class PResource : Plugin() {
    /**
     * Maps a player id to the regions last recorded for that player; updateRegion edits these sets
     * in place.
     */
    internal val regionCache: ICache<UUID, MutableSet<ProtectedRegion>> = StandardCache()

    override fun onEnable() {
        this.loadInterfaceService()
        this.events()
    }

    private fun events() {

        subscribe<PlayerJoinEvent> {
            updateRegion(player, player.location, Movement.CONNECT)
        }

        subscribe<PlayerRespawnEvent> {
            updateRegion(player, respawnLocation, Movement.SPAWN)
        }

        subscribe<PlayerTeleportEvent> {
            // A true result means a region event was cancelled, so the teleport is blocked.
            isCancelled = updateRegion(player, to, Movement.TELEPORT)
        }

        subscribe<PlayerMoveEvent> {
            isCancelled = updateRegion(player, to, Movement.MOVE)
        }

        subscribe<PlayerQuitEvent> {
            runCatching {
                // No cache entry means there is nothing to leave, so no events fire.
                regionCache.remove(player.uniqueId) ?: return@runCatching
                player.location.regions().forEach { region ->
                    pluginManager.callEvent(RegionLeaveEvent(player, region, Movement.DISCONNECT))
                }
            }
        }

        subscribe<PlayerKickEvent> {
            runCatching {
                regionCache.remove(player.uniqueId) ?: return@runCatching
                player.location.regions().forEach { region ->
                    pluginManager.callEvent(RegionLeaveEvent(player, region, Movement.DISCONNECT))
                }
            }
        }

    }

    /**
     * Returns true only when a listener cancelled an enter or leave event; any exception is
     * swallowed and yields false. Example: with cached {A, B} and a location inside {B, C}, it
     * fires enter for C, then leave for A, and stores {B, C}.
     */
    internal fun updateRegion(player: Player, location: Location, movement: Movement): Boolean {
        return runCatching {
            val regionManager = location.world.regionManager()
            val storedRegions = this.regionCache[player.uniqueId] ?: mutableSetOf()
            val locationRegions = regionManager.getApplicableRegions(location)

            // This copy is taken before any edits, because storedRegions is the cached set itself
            // and must be restored on cancel.
            val oldRegions = storedRegions.toMutableSet()

            val newRegions = storedRegions.apply {
                locationRegions.forEach { region ->
                    if (region !in this) {
                        val regionEnterEvent = RegionEnterEvent(player, region, movement)
                        pluginManager.callEvent(regionEnterEvent)

                        if (regionEnterEvent.isCancelled) {
                            this.clear()
                            this.addAll(oldRegions)
                            return true
                        }

                        this += region
                    }
                }
            }

            // Iterate over a snapshot, since regions are removed from the set inside the loop
            newRegions.toList().forEach { region ->
                if (region !in locationRegions) {
                    // A region missing from the player's world, or replaced by another object with
                    // the same id, is dropped without a leave event.
                    if (player.world.regionManagerOrNull()?.getRegion(region.id) != region) {
                        newRegions -= region
                        return@forEach
                    }

                    val regionLeaveEvent = RegionLeaveEvent(player, region, movement)
                    pluginManager.callEvent(regionLeaveEvent)

                    if (regionLeaveEvent.isCancelled) {
                        newRegions.clear()
                        newRegions.addAll(oldRegions)
                        return true
                    }

                    newRegions -= region
                }
            }

            this.regionCache[player.uniqueId] = newRegions
            false
        }.getOrDefault(false)
    }

}
