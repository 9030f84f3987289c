/*
 * Tests the helpers that link a player or location to other plug-ins' APIs, each test filling the
 * library objects in memory and then checking what the helpers return. Every test uses the world
 * api, which loadWorld gives the regions spawn at x 0..9 and market at x 10..19, the player alex
 * at 5.5, 64, 5.5, and a PResource as the owning plug-in. Objects such as LPBukkitPlugin.users,
 * PS.plots, HologramsAPI and the WorldEdit sessions are singletons, so what one test adds stays in
 * them for the tests run after it.
 */
package selratra

import be.maximvdw.featherboard.api.FeatherBoardAPI
import com.comphenix.protocol.PacketType
import com.comphenix.protocol.ProtocolLibrary
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine
import com.gmail.filoghost.holographicdisplays.api.line.TextLine
import com.intellectualcrafters.plot.PS
import com.intellectualcrafters.plot.`object`.Plot
import com.sk89q.worldedit.LocalSession
import com.sk89q.worldedit.WorldEdit
import com.sk89q.worldedit.bukkit.BukkitWorld
import com.sk89q.worldedit.extent.clipboard.Clipboard
import com.sk89q.worldedit.regions.Region
import com.sk89q.worldedit.session.ClipboardHolder
import com.sk89q.worldguard.protection.regions.ProtectedRegion
import me.clip.placeholderapi.PlaceholderAPI
import me.lucko.luckperms.bukkit.LPBukkitPlugin
import net.milkbowl.vault.economy.Economy
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import selratra.extensions.servicesManager
import kotlin.test.*

class APITest {
    private val world = loadWorld("api")
    // Block 5, 64, 5 lies in the spawn region and, in plotSquared, on the owned plot spanning x
    // and z 0..9.
    private val player = Player("alex", Location(world, 5.5, 64.0, 5.5))
    private val plugin = PResource()

    @Test
    fun skinsRestorer() {
        assertFalse(player.hasSkin)
        player.skin = "Notch"
        assertEquals("Notch", player.skin)
        assertTrue(player.hasSkin)
        player.removeSkin()
        assertFalse(player.hasSkin)
    }

    @Test
    fun luckPerms() {
        // The & codes given here must come out as § codes, and bob's null prefix and suffix as
        // empty text rather than null.
        LPBukkitPlugin.users["alex"] = "&a[Admin] " to "&7!"
        LPBukkitPlugin.users["bob"] = null to null
        assertEquals("§a[Admin] ", player.prefix)
        assertEquals("§7!", player.suffix)
        assertEquals("§a[Admin] alex", player.prefixNamed)
        assertEquals("", Player("bob", player.location).prefix)
        // Pins the colour helpers on these texts: alex's prefix colour is expected as §a[ and
        // bob's absent suffix colour as empty text.
        assertEquals("§a[" to "", player.prefixColor to Player("bob", player.location).suffixColor)
    }

    @Test
    fun worldEdit() {
        val session = LocalSession().also { WorldEdit.sessionManager.sessions["alex"] = it }
        val region = object : Region {}
        session.selections[BukkitWorld(Bukkit.createWorld("nether"))] = region
        // Only a selection in the player's own world counts: with just the nether selected, this
        // must be null.
        assertNull(player.selectionOrNull())
        // BukkitWorld is a data class, so a fresh wrapper of the same world is an equal map key.
        session.selections[BukkitWorld(world)] = region
        assertSame(region, player.selection())
        val clipboard = object : Clipboard {}
        session.clipboard = ClipboardHolder(clipboard)
        assertSame(clipboard, player.clipboard())
    }

    @Test
    fun vault() {
        val economy = Economy()
        val chat = Chat()
        servicesManager.register(Economy::class.java, economy, plugin)
        servicesManager.register(Chat::class.java, chat, plugin)
        economy.depositPlayer(player, 30.0)
        // The earlier deposit of 30 must not add up: setting the balance to 12.5 leaves exactly
        // 12.5, not 42.5.
        player.balance = 12.5
        assertEquals(12.5, player.balance)
        assertSame(chat, ChatProvider)
    }

    @Test
    fun plotSquared() {
        val owned = Plot("api", 0..9, 0..9, player.uniqueId)
        val unowned = Plot("api", 20..29, 0..9, null)
        PS.plotWorlds += "api"
        PS.plots += listOf(owned, unowned)
        val nobody = Player("nobody", player.location)
        assertEquals(setOf(owned), player.plots)
        assertTrue(player.hasPlots)
        assertEquals(emptySet(), nobody.plots)
        assertFalse(nobody.hasPlots)

        val onPlot = player.location
        // Block x 15 lies on neither plot but inside the plot world api, so it is road; block x 25
        // is on the plot that has no owner.
        val road = Location(world, 15.5, 64.0, 5.5)
        val free = Location(world, 25.5, 64.0, 5.5)
        assertSame(owned, onPlot.toPlot())
        assertNull(road.toPlotOrNull())
        assertTrue(road.isPlotArea() && road.isPlotRoad() && !onPlot.isPlotRoad())
        assertTrue(free.isUnownedPlotArea() && !onPlot.isUnownedPlotArea())
        // Converting to a plot location and back keeps the world and the block coordinates 5, 64,
        // 5.
        val back = onPlot.toPlotLocation().toLocation()
        assertEquals(listOf(world, 5, 64, 5), listOf(back.world, back.blockX, back.blockY, back.blockZ))
    }

    @Test
    fun holographicDisplays() {
        val touched = ArrayList<String>()
        lateinit var text: TextLine
        lateinit var item: ItemLine
        val hologram = plugin.createHologram(player.location) {
            text = appendTextLine("Welcome") { onTouch { touched += "text ${it.name}" } }
            item = appendItemLine(ItemStack()) {
                onTouch { touched += "item" }
                onPickup { touched += "pickup" }
            }
        }
        // The handlers are invoked directly, so touched records the calls in this order; the text
        // handler receives alex and writes his name.
        text.touchHandler!!.onTouch(player)
        item.touchHandler!!.onTouch(player)
        item.pickupHandler!!.onPickup(player)
        assertEquals(listOf("text alex", "item", "pickup"), touched)
        // HologramsAPI keeps the holograms of every plug-in but lists only those made for the
        // given one, so only this hologram is expected.
        assertEquals(listOf(hologram), plugin.holograms)
        // A hologram line counts as a hologram entity; the player, in no hologram's lines, does
        // not.
        assertTrue(text.isHologram)
        assertFalse(player.isHologram)
    }

    @Test
    fun worldGuard() {
        // The __global__ box covers only block 0, 0, 0, so it does not apply at alex's location.
        val global = ProtectedRegion("__global__", 0..0, 0..0, 0..0)
        world.regionManager().addRegion(global)
        // fountain covers x and z 4..6, so it applies at block 5, 64, 5 together with spawn, and
        // its priority 5 over spawn's default 0 makes it the expected primary region.
        world.regionManager().addRegion(ProtectedRegion("fountain", 4..6, 0..255, 4..6).apply { priority = 5 })
        // RegionManager keeps a LinkedHashMap, so regions come out in insertion order: the two
        // from loadWorld, then the two added here.
        assertEquals(listOf("spawn", "market", "__global__", "fountain"), world.regions().map { it.id })
        assertEquals(world.regionsMap()["fountain"], player.location.primaryRegion())
        assertSame(global, world.globalRegion())
        // market starts at x 10 and __global__ holds only 0, 0, 0, so just spawn and fountain
        // apply.
        assertEquals(listOf("spawn", "fountain"), player.location.regions().map { it.id })
        assertTrue(player.location.anyRegions())
        assertFalse(Location(world, 50.5, 64.0, 50.5).anyRegions())

        // No region manager is ever stored for the world bare, so the container gives null and
        // each OrNull helper is expected to give null too.
        val bare = Location(Bukkit.createWorld("bare"), 0.0, 0.0, 0.0)
        assertNull(bare.regionManagerOrNull())
        assertNull(bare.regionsOrNull())
        assertNull(bare.primaryRegionOrNull())
    }

    @Test
    fun placeholders() {
        plugin.registerPlaceholder("rank") { "${it.player.name}'s rank" }
        // The pattern splits %player_name% into the identifier player and the params name; the
        // hook answers only name, and its null leaves %player_level% as written.
        PlaceholderAPI.hooks["player"] = { player, params -> if (params == "name") player.name else null }
        // With mvdw set, {rank} is replaced through the registered MVdW placeholder, while {other}
        // has no replacer and stays.
        assertEquals("alex's rank {other}", "{rank} {other}".replacePlaceholders(player, mvdw = true))
        assertEquals("alex %player_level%", "%player_name% %player_level%".replacePlaceholders(player))
    }

    @Test
    fun featherBoard() {
        // FeatherBoardAPI.toggle flips the state on every call, so ending toggled after two
        // identical calls shows the helper toggles only when the state differs.
        repeat(2) { player.toggleBoardTo(true) }
        assertTrue(player.isBoardToggled)
        repeat(2) { player.toggleBoardTo(false) }
        assertFalse(player.isBoardToggled)
        player.showBoard("lobby")
        assertEquals("lobby", FeatherBoardAPI.shown[player.uniqueId])
    }

    @Test
    fun packets() {
        // PacketType has no equals of its own, so the two types differ by identity and a listener
        // matches only the types it names.
        val chat = PacketType()
        val move = PacketType()
        val got = ArrayList<String>()
        val resource = object : Resource {
            override val plugin = this@APITest.plugin
        }
        plugin.subscribePacketReceive(chat) { got += "receive" }
        plugin.subscribePacketSending(chat, move, async = true) { got += "send" }
        resource.subscribePacketReceive(move, async = true) { got += "resource receive" }
        resource.subscribePacketSending(move) { got += "resource send" }
        val manager = ProtocolLibrary.getProtocolManager()
        manager.receiveClientPacket(player, chat)
        manager.sendServerPacket(player, chat)
        manager.receiveClientPacket(player, move)
        manager.sendServerPacket(player, move)
        // Each call reaches only the listeners registered for its type; ProtocolManager orders
        // them with a stable sort by priority, and the expected order puts the plug-in's move send
        // before the resource's.
        assertEquals(listOf("receive", "send", "resource receive", "send", "resource send"), got)
    }
}
