package selratra.graphical

import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.InventoryHolder
import org.bukkit.plugin.Plugin
import selratra.extensions.subscribe

/**
 * An inventory holder that is told of the clicks in its inventory.
 */
interface GraphicalInterface : InventoryHolder {
    fun onClick(event: InventoryClickEvent)
}

/**
 * Each call subscribes again, so calling this twice delivers every click to onClick twice.
 */
fun Plugin.loadInterfaceService() = subscribe<InventoryClickEvent> {
    (inventory.holder as? GraphicalInterface)?.onClick(this)
}
