/* Stand-in for WorldGuard 6's ApplicableRegionSet: the regions at one location. */
package com.sk89q.worldguard.protection

import com.sk89q.worldguard.protection.regions.ProtectedRegion

class ApplicableRegionSet(private val regions: List<ProtectedRegion>) : Iterable<ProtectedRegion> by regions {
    fun size() = regions.size
}
