/* Stand-in for Bukkit's InventoryClickEvent. */
package org.bukkit.event.inventory

import org.bukkit.event.Event
import org.bukkit.event.HandlerList
import org.bukkit.inventory.Inventory

/**
 * Not cancellable here, unlike Bukkit's.
 */
class InventoryClickEvent(val inventory: Inventory) : Event() {
    override fun getHandlers() = handlerList
    companion object { @JvmStatic val handlerList = HandlerList() }
}
