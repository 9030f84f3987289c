/* Stand-in for Bukkit's entities (org.bukkit.entity). */
package org.bukkit.entity

import org.bukkit.Location
import org.bukkit.OfflinePlayer
import java.util.UUID

open class Entity(var location: Location) {
    val world get() = location.world
}

class Player(override val name: String, location: Location) : Entity(location), OfflinePlayer {
    /**
     * Derived from the name alone here.
     */
    override val uniqueId: UUID = UUID.nameUUIDFromBytes(name.toByteArray())
}
