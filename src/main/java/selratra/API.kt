/*
 * Kotlin extension properties and functions that put short wrappers over the APIs of SkinRestorer,
 * LuckPerms, WorldEdit, Vault, PlotSquared, HolographicDisplays, WorldGuard, two PlaceholderAPI
 * variants, FeatherBoard and ProtocolLib. Each wrapper passes its receiver, or the receiver's
 * name, world or plugin, to a shared object such as LuckPermProvider, SessionManager,
 * EconomyProvider, RegionContainer or ProtocolManager. Plain variants use !! and throw
 * NullPointerException when a lookup finds nothing. The OrNull variants return null instead.
 */
package selratra

import be.maximvdw.featherboard.api.FeatherBoardAPI
import be.maximvdw.placeholderapi.PlaceholderAPI
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent
import com.comphenix.protocol.PacketType
import com.comphenix.protocol.events.ListenerPriority
import com.comphenix.protocol.events.PacketEvent
import com.gmail.filoghost.holographicdisplays.api.Hologram
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI
import com.gmail.filoghost.holographicdisplays.api.handler.PickupHandler
import com.gmail.filoghost.holographicdisplays.api.handler.TouchHandler
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine
import com.gmail.filoghost.holographicdisplays.api.line.TextLine
import com.intellectualcrafters.plot.PS
import com.intellectualcrafters.plot.`object`.Location as PlotLocation
import com.intellectualcrafters.plot.`object`.Plot
import com.intellectualcrafters.plot.`object`.PlotPlayer
import com.sk89q.worldedit.bukkit.BukkitWorld
import com.sk89q.worldedit.extent.clipboard.Clipboard
import com.sk89q.worldedit.regions.Region
import com.sk89q.worldguard.protection.ApplicableRegionSet
import com.sk89q.worldguard.protection.managers.RegionManager
import com.sk89q.worldguard.protection.regions.ProtectedRegion
import me.clip.placeholderapi.PlaceholderAPI as ClipPlaceholderAPI
import net.luckperms.api.cacheddata.CachedMetaData
import net.luckperms.api.model.user.User
import net.luckperms.api.query.QueryOptions
import org.bukkit.Location
import org.bukkit.OfflinePlayer
import org.bukkit.World
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.Plugin
import selratra.extensions.world

/*
 *  SkinRestorer
 * */
var OfflinePlayer.skin: String
    get() = SkinRestorer.getSkinName(name)
    set(value) = SkinRestorer.setSkin(name, value)

/**
 * Like the other skin wrappers, this one looks players up by name rather than by uniqueId.
 */
val OfflinePlayer.hasSkin
    get() = SkinRestorer.hasSkin(name)

fun OfflinePlayer.removeSkin() = SkinRestorer.removeSkin(name)

/*
 *  LuckPerm
 * */
val OfflinePlayer.luckpermUser: User
    get() = LuckPermProvider.userManager.getUser(name)!!

/**
 * Reads metadata under the default contextual query options. luckpermUser throws through its !!
 * when LuckPerms has no loaded user for the name.
 */
val OfflinePlayer.luckpermMetadata: CachedMetaData
    get() = luckpermUser.cachedData.getMetaData(QueryOptions.defaultContextualOptions())

/**
 * A player with no prefix gets the bare name, because prefix yields "" rather than null.
 */
val OfflinePlayer.prefixNamed
    get() = prefix + name

/**
 * Turns & colour codes into § codes, so "&6[VIP]" becomes "§6[VIP]". A missing prefix becomes the
 * empty string.
 */
val OfflinePlayer.prefix
    get() = luckpermMetadata.prefix?.replace('&', '§') ?: ""

/**
 * Keeps the first three characters, so "§6[VIP]" gives "§6[". A prefix shorter than three
 * characters comes back whole.
 */
val OfflinePlayer.prefixColor
    get() = prefix.take(3)

/**
 * Uses the same & to § conversion and empty-string fallback as prefix.
 */
val OfflinePlayer.suffix
    get() = luckpermMetadata.suffix?.replace('&', '§') ?: ""

val OfflinePlayer.suffixColor
    get() = suffix.take(3)

/*
 *  WorldEdit
 * */
fun OfflinePlayer.worldEditSession() = SessionManager.findByName(name)!!

/**
 * worldEditSession throws through its !! when SessionManager finds no session for the player's
 * name.
 */
fun OfflinePlayer.clipboard(): Clipboard = worldEditSession().clipboard.clipboard

/**
 * Asks the session for its selection in the player's current world, converted to a WorldEdit
 * BukkitWorld.
 */
fun Player.selection(): Region = worldEditSession().getSelection(world.toWorldEditWorld())

/**
 * Catches every Exception, including a missing session or an incomplete selection, and returns
 * null.
 */
fun Player.selectionOrNull(): Region? = try {
    selection()
} catch (ex: Exception) {
    null
}

/*
 *  Vault
 * */
var OfflinePlayer.balance: Double
    get() = EconomyProvider.getBalance(this)
    set(value) {
        // Withdraws the whole balance first, then deposits the new amount
        EconomyProvider.withdrawPlayer(this, EconomyProvider.getBalance(this))
        // With the balance at 50, setting it to 80 first withdraws 50, leaving 0, and then
        // deposits 80.
        EconomyProvider.depositPlayer(this, value)
    }

/*
 *  PlotSquared
 * */
val OfflinePlayer.plots: Set<Plot>
    get() = toPlotPlayer().plots

/**
 * Asks PlotSquared by uniqueId, while plots goes through the PlotPlayer wrapper.
 */
val OfflinePlayer.hasPlots: Boolean
    get() = PS.get().hasPlot(uniqueId)

fun OfflinePlayer.toPlotPlayer(): PlotPlayer = PlotPlayer.wrap(this)

/*
 *  HologramDisplays
 * */
val Entity.isHologram
    get() = HologramsAPI.isHologramEntity(this)

/**
 * Keeps only the world name and the block coordinates, so yaw, pitch and fractions are dropped. An
 * x of -0.5 becomes block -1.
 */
fun Location.toPlotLocation() = PlotLocation(world.name, blockX, blockY, blockZ)

/**
 * Returns the plot getter's result as is, so a location outside any plot gives null.
 */
fun Location.toPlotOrNull(): Plot? = toPlotLocation().plot

/**
 * Has the same lookup as toPlotOrNull, but the non-null return type makes a null plot fail with an
 * exception here.
 */
fun Location.toPlot(): Plot = toPlotLocation().plot

fun Location.isPlotArea() = toPlotLocation().isPlotArea

fun Location.isPlotRoad() = toPlotLocation().isPlotRoad

fun Location.isUnownedPlotArea() = toPlotLocation().isUnownedPlotArea

/**
 * Resolves the world by name through the imported world helper. The result sits on the block
 * corner, so a round trip loses the original fractions.
 */
fun PlotLocation.toLocation() = Location(world(world), x.toDouble(), y.toDouble(), z.toDouble())

val Plugin.holograms: Collection<Hologram>
    get() = HologramsAPI.getHolograms(this)

fun Plugin.createHologram(location: Location): Hologram = HologramsAPI.createHologram(this, location)

/**
 * Runs builder on the new hologram before returning it, which lets callers add lines inline.
 */
inline fun Plugin.createHologram(location: Location, crossinline builder: Hologram.() -> Unit): Hologram =
    HologramsAPI.createHologram(this, location).apply {
        builder()
    }

/**
 * Throws through !! when RegionContainer returns no manager for this world.
 */
fun World.regionManager() = RegionContainer.get(this)!!

fun World.regionManagerOrNull(): RegionManager? = RegionContainer.get(this)

fun World.regionsMap(): Map<String, ProtectedRegion> = regionManager().regions

fun World.regions() = regionsMap().values

fun World.toWorldEditWorld() = BukkitWorld(this)

/**
 * Fetches WorldGuard's "__global__" region and throws if the manager has none.
 */
fun World.globalRegion() = regionManager().getRegion("__global__")!!

fun Location.regionManager() = world.regionManager()

fun Location.regionManagerOrNull() = world.regionManagerOrNull()

/**
 * Throws when the world has no region manager. regionsOrNull returns null in that case instead.
 */
fun Location.regions(): ApplicableRegionSet = world.regionManager().getApplicableRegions(this)

fun Location.regionsOrNull(): ApplicableRegionSet? = regionManagerOrNull()?.getApplicableRegions(this)

/**
 * Picks the region with the highest priority, so with priorities 0 and 10 it returns the one at
 * 10. On a tie, the first region found wins. An empty set throws.
 */
fun Location.primaryRegion() = regions().maxByOrNull { it.priority }!!

fun Location.primaryRegionOrNull() = regionsOrNull()?.maxByOrNull { it.priority }

/**
 * Is false both when there is no region manager and when no region applies here.
 */
fun Location.anyRegions() = (regionsOrNull()?.size()?.run { this >= 1 }) ?: false

fun TextLine.onTouch(action: TouchHandler) = setTouchHandler(action)

fun ItemLine.onTouch(action: TouchHandler) = setTouchHandler(action)

fun ItemLine.onPickup(action: PickupHandler) = setPickupHandler(action)

/**
 * Runs builder on the appended line, for example to attach touch handlers through onTouch.
 */
inline fun Hologram.appendTextLine(text: String, builder: TextLine.() -> Unit): TextLine =
    appendTextLine(text).apply {
        builder()
    }

inline fun Hologram.appendItemLine(item: ItemStack, builder: ItemLine.() -> Unit): ItemLine =
    appendItemLine(item).apply {
        builder()
    }

/*
 *  PlaceholderAPI
 * */
fun Plugin.registerPlaceholder(placeholder: String, replacer: (PlaceholderReplaceEvent) -> String) =
    PlaceholderAPI.registerPlaceholder(this, placeholder) {
        replacer.invoke(it)
    }

/**
 * The default uses the clip PlaceholderAPI. Passing mvdw = true uses the MVdW API instead.
 */
fun String.replacePlaceholders(player: OfflinePlayer, mvdw: Boolean = false): String =
    if (mvdw)
        PlaceholderAPI.replacePlaceholders(player, this)
    else
        ClipPlaceholderAPI.setPlaceholders(player, this)

/*
 *  FeatherBoard
 * */
fun Player.toggleBoard(notificate: Boolean = false) = FeatherBoardAPI.toggle(this, notificate)

/**
 * Treats isBoardToggled == false as hidden, so it toggles only then. Calling it twice toggles at
 * most once.
 */
fun Player.toggleBoardToVisible(notificate: Boolean = false) {
    if (!isBoardToggled)
        toggleBoard(notificate)
}

fun Player.toggleBoardToInvisible(notificate: Boolean = false) {
    if (isBoardToggled)
        toggleBoard(notificate)
}

/**
 * Goes through the guarded helpers, so asking for the current state does nothing.
 */
fun Player.toggleBoardTo(visible: Boolean, notificate: Boolean = false) {
    if (visible)
        toggleBoardToVisible(notificate)
    else
        toggleBoardToInvisible(notificate)
}

fun Player.showBoard(scoreboard: String) = FeatherBoardAPI.showScoreboard(this, scoreboard)

val Player.isBoardToggled
    get() = FeatherBoardAPI.isToggled(this)

/*
 * Packet Event
 * */
fun Plugin.subscribePacketReceive(
    vararg packets: PacketType, priority: ListenerPriority = ListenerPriority.NORMAL,
    async: Boolean = false, action: (PacketEvent) -> Unit
) {
    // Wraps the plugin, priority, action and packet types in one adapter, which is registered
    // below.
    val trigger = PacketReceiveAdapter(this, priority, action, *packets)

    // When async is true, the adapter goes to ProtocolLib's asynchronous manager and syncStart
    // starts its processing. Otherwise it becomes an ordinary synchronous packet listener.
    if (async)
        ProtocolManager.asynchronousManager.registerAsyncHandler(trigger).syncStart()
    else
        ProtocolManager.addPacketListener(trigger)
}

fun Plugin.subscribePacketSending(
    vararg packets: PacketType, priority: ListenerPriority = ListenerPriority.NORMAL,
    async: Boolean = false, action: (PacketEvent) -> Unit
) {
    val trigger = PacketSendingAdapter(this, priority, action, *packets)

    if (async)
        ProtocolManager.asynchronousManager.registerAsyncHandler(trigger).syncStart()
    else
        ProtocolManager.addPacketListener(trigger)
}

/**
 * Passes everything to its plugin. Named arguments are needed because the vararg comes first.
 */
fun Resource.subscribePacketReceive(
    vararg packets: PacketType, priority: ListenerPriority = ListenerPriority.NORMAL,
    async: Boolean = false, action: (PacketEvent) -> Unit
) = plugin.subscribePacketReceive(*packets, priority = priority, async = async, action = action)

fun Resource.subscribePacketSending(
    vararg packets: PacketType, priority: ListenerPriority = ListenerPriority.NORMAL,
    async: Boolean = false, action: (PacketEvent) -> Unit
) = plugin.subscribePacketSending(*packets, priority = priority, async = async, action = action)
