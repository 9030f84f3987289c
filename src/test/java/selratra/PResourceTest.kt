/*
 * Tests how PResource turns joins, moves, teleports, respawns, quits and kicks into
 * RegionEnterEvent and RegionLeaveEvent, and how inventory clicks reach graphical interfaces. The
 * companion enables one PResource once for the whole class and subscribes recorders that append
 * enter or leave with the region id and movement to events, cancelling the event whose text equals
 * cancel. Players stand at y 64 and z 5.5, so only x decides the region: spawn for blocks 0..9,
 * market for 10..19.
 */
package selratra

import com.sk89q.worldguard.protection.regions.ProtectedRegion
import org.bukkit.Location
import org.bukkit.World
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerKickEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.event.player.PlayerRespawnEvent
import org.bukkit.event.player.PlayerTeleportEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder
import selratra.event.RegionEnterEvent
import selratra.event.RegionLeaveEvent
import selratra.extensions.pluginManager
import selratra.extensions.subscribe
import selratra.graphical.GraphicalInterface
import kotlin.test.Test
import kotlin.test.assertEquals

class PResourceTest {
    companion object {
        val world = loadWorld("regions")
        val events = ArrayList<String>()
        /**
         * Shared by every test and kept at its last value; the cancelling test ends its loop with
         * null.
         */
        var cancel: String? = null

        init {
            // as the server loads it
            PResource::class.java.getDeclaredConstructor().newInstance().run {
                onEnable()
                subscribe<RegionEnterEvent> { events += "enter $id $movement"; isCancelled = "enter $id" == cancel }
                subscribe<RegionLeaveEvent> { events += "leave $id $movement"; isCancelled = "leave $id" == cancel }
            }
        }
    }

    private fun at(x: Double, world: World = PResourceTest.world) = Location(world, x, 64.0, 5.5)

    /**
     * Clearing events before the join leaves each test only its own records, starting with the
     * join's CONNECT enters.
     */
    private fun join(name: String, location: Location) = Player(name, location).also {
        events.clear()
        pluginManager.callEvent(PlayerJoinEvent(it))
    }

    @Test
    fun `regions are entered and left by connect, move, teleport and spawn`() {
        val player = join("mover", at(5.5))
        walk(player, at(12.5))
        pluginManager.callEvent(PlayerTeleportEvent(player, player.location, at(5.5)))
        pluginManager.callEvent(PlayerRespawnEvent(player, at(12.5)))
        pluginManager.callEvent(PlayerTeleportEvent(player, player.location, at(5.5, loadWorld("other"))))
        // Each step lists enters before leaves: 12.5 is market and 5.5 is spawn, and the last
        // teleport enters the spawn of world other while leaving market in regions.
        assertEquals(
            listOf(
                "enter spawn CONNECT", "enter market MOVE", "leave spawn MOVE", "enter spawn TELEPORT",
                "leave market TELEPORT", "enter market SPAWN", "leave spawn SPAWN", "enter spawn TELEPORT", "leave market TELEPORT"
            ), events
        )
    }

    @Test
    fun `a cancelled enter or leave cancels the move and keeps the regions`() {
        val player = join("blocked", at(5.5))
        // A cancelled enter market comes before any leave, so the move fails at x 5; a cancelled
        // leave spawn fails it after the enter; with null both pass and the player reaches x 12.
        // market is entered anew each time, so a cancelled move keeps none of its region changes.
        for (cancelled in listOf("enter market", "leave spawn", null)) {
            cancel = cancelled
            walk(player, at(12.5))
            assertEquals(if (cancelled == null) 12 else 5, player.location.blockX)
        }
        assertEquals(
            listOf(
                "enter spawn CONNECT", "enter market MOVE", "enter market MOVE", "leave spawn MOVE",
                "enter market MOVE", "leave spawn MOVE"
            ), events
        )
    }

    @Test
    fun `quit and kick leave each region at the player's location once`() {
        // street covers x 0..19 here, so at x 5 the player is in both spawn and street.
        val street = loadWorld("street").also { it.regionManager().addRegion(ProtectedRegion("street", 0..19, 0..255, 0..9)) }
        val player = join("leaver", at(5.5, street))
        pluginManager.callEvent(PlayerQuitEvent(player))
        pluginManager.callEvent(PlayerJoinEvent(player))
        pluginManager.callEvent(PlayerKickEvent(player))
        pluginManager.callEvent(PlayerQuitEvent(player))
        val visit = listOf("enter spawn CONNECT", "enter street CONNECT", "leave spawn DISCONNECT", "leave street DISCONNECT")
        // The quit after the kick adds nothing, so the same four records appear exactly twice.
        assertEquals(visit + visit, events)
    }

    @Test
    fun `a region removed under a player is dropped without a leave`() {
        val removal = loadWorld("removal")
        val player = join("stayer", at(5.5, removal))
        // spawn vanishes while the player stands in it, and the next move reports no leave for it.
        removal.regionManager().removeRegion("spawn")
        walk(player, at(12.5, removal))
        assertEquals(listOf("enter spawn CONNECT", "enter market MOVE"), events)
    }

    @Test
    fun `a click reaches only the graphical interface that holds the inventory`() {
        val clicks = ArrayList<InventoryClickEvent>()
        val click = InventoryClickEvent(Inventory(object : GraphicalInterface {
            override fun onClick(event: InventoryClickEvent) {
                clicks += event
            }
        }))
        pluginManager.callEvent(click)
        // A plain InventoryHolder is not a GraphicalInterface, so this click reaches no onClick.
        pluginManager.callEvent(InventoryClickEvent(Inventory(object : InventoryHolder {})))
        assertEquals(listOf(click), clicks)
    }
}
