/* Stand-in for WorldGuard 6's ProtectedRegion: a box of blocks between two corners. */
package com.sk89q.worldguard.protection.regions

import org.bukkit.Location

class ProtectedRegion(val id: String, private val x: IntRange, private val y: IntRange, private val z: IntRange) {
    var priority = 0

    fun contains(location: Location) = location.blockX in x && location.blockY in y && location.blockZ in z
}
