package selratra.event

import com.sk89q.worldguard.protection.regions.ProtectedRegion
import org.bukkit.Location
import org.bukkit.World
import org.bukkit.entity.Player
import selratra.CancellableEvent

/**
 * An event that is called when a player entered/leaves a [ProtectedRegion].
 * @param region the region that the player entered/left.
 * @param player the player who entered/left a region.
 */
abstract class RegionEvent(val region: ProtectedRegion, val player: Player) : CancellableEvent() {

    /**
     * The id of the [region].
     */
    val id: String = region.id

    /**
     * The world of the [player].
     */
    val world: World = player.world

    /**
     * The location of the [player].
     */
    val location: Location = player.location
}
