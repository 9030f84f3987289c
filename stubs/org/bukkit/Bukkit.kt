/* Stand-in for the Bukkit server (org.bukkit). */
package org.bukkit

import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.ServicesManager

object Bukkit {
    private val worlds = HashMap<String, World>()
    private val pluginManager = PluginManager()
    private val servicesManager = ServicesManager()

    fun getPluginManager() = pluginManager

    fun getServicesManager() = servicesManager

    fun getWorld(name: String) = worlds[name]

    /**
     * Replaces a same-named world; Bukkit returns the loaded one instead.
     */
    fun createWorld(name: String) = World(name).also { worlds[name] = it }
}

class World(val name: String)

interface OfflinePlayer {
    val name: String
    val uniqueId: java.util.UUID
}
