package selratra.event

import com.sk89q.worldguard.protection.regions.ProtectedRegion
import org.bukkit.entity.Player

/**
 * An event that is called when a player entered a [ProtectedRegion].
 * @param player the player who entered a region.
 * @param region the region that the player entered.
 * @param movement the movement type for the player's enter.
 */
open class RegionEnterEvent(
    player: Player, region: ProtectedRegion,
    val movement: Movement
) : RegionEvent(region, player)
