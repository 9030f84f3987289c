/* Stand-in for WorldGuard 6's plug-in: a region manager per world. */
package com.sk89q.worldguard.bukkit

import com.sk89q.worldguard.protection.managers.RegionManager
import org.bukkit.World

object WorldGuardPlugin {
    val regionContainer = RegionContainer()

    fun inst() = this
}

class RegionContainer {
    val managers = HashMap<String, RegionManager>()

    fun get(world: World) = managers[world.name]
}
