/* Stand-in for WorldGuard 6's RegionManager: the regions of one world. */
package com.sk89q.worldguard.protection.managers

import com.sk89q.worldguard.protection.ApplicableRegionSet
import com.sk89q.worldguard.protection.regions.ProtectedRegion
import org.bukkit.Location

class RegionManager {
    val regions = LinkedHashMap<String, ProtectedRegion>()

    fun addRegion(region: ProtectedRegion) {
        regions[region.id] = region
    }

    fun removeRegion(id: String) = regions.remove(id)

    fun getRegion(id: String) = regions[id]

    fun getApplicableRegions(location: Location) = ApplicableRegionSet(regions.values.filter { it.contains(location) })
}
