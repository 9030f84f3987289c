package selratra.event

import com.sk89q.worldguard.protection.regions.ProtectedRegion
import org.bukkit.entity.Player

/**
 * An event that is called when a player left a [ProtectedRegion].
 * @param player the player who left a region.
 * @param region the region that the player left.
 * @param movement the movement type for the player's leave.
 */
open class RegionLeaveEvent(
    player: Player, region: ProtectedRegion,
    val movement: Movement
) : RegionEvent(region, player)
