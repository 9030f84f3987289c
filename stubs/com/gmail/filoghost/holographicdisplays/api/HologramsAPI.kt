/* Stand-in for HolographicDisplays' API: holograms whose lines are entities. */
package com.gmail.filoghost.holographicdisplays.api

import com.gmail.filoghost.holographicdisplays.api.line.ItemLine
import com.gmail.filoghost.holographicdisplays.api.line.TextLine
import org.bukkit.Location
import org.bukkit.entity.Entity
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.Plugin

object HologramsAPI {
    private val holograms = ArrayList<Hologram>()

    fun createHologram(plugin: Plugin, location: Location) = Hologram(plugin, location).also { holograms += it }

    fun getHolograms(plugin: Plugin) = holograms.filter { it.plugin == plugin }

    fun isHologramEntity(entity: Entity) = holograms.any { entity in it.lines }
}

class Hologram(val plugin: Plugin, val location: Location) {
    val lines = ArrayList<Entity>()

    fun appendTextLine(text: String) = TextLine(text, location).also { lines += it }

    fun appendItemLine(item: ItemStack) = ItemLine(item, location).also { lines += it }
}
