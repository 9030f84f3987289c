/* Stand-in for HolographicDisplays' touch and pickup handlers. */
package com.gmail.filoghost.holographicdisplays.api.handler

import org.bukkit.entity.Player

fun interface TouchHandler {
    fun onTouch(player: Player)
}

fun interface PickupHandler {
    fun onPickup(player: Player)
}
