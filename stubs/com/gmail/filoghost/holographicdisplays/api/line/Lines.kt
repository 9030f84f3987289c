/* Stand-in for HolographicDisplays' lines and their touch and pickup handlers. */
package com.gmail.filoghost.holographicdisplays.api.line

import com.gmail.filoghost.holographicdisplays.api.handler.PickupHandler
import com.gmail.filoghost.holographicdisplays.api.handler.TouchHandler
import org.bukkit.Location
import org.bukkit.entity.Entity
import org.bukkit.inventory.ItemStack

/**
 * Lines are Bukkit entities in this stub, unlike HolographicDisplays, whose lines are not entities
 * themselves.
 */
open class TouchableLine(location: Location) : Entity(location) {
    var touchHandler: TouchHandler? = null
        private set

    fun setTouchHandler(handler: TouchHandler) {
        touchHandler = handler
    }
}

class TextLine(val text: String, location: Location) : TouchableLine(location)

class ItemLine(val itemStack: ItemStack, location: Location) : TouchableLine(location) {
    var pickupHandler: PickupHandler? = null
        private set

    fun setPickupHandler(handler: PickupHandler) {
        pickupHandler = handler
    }
}
