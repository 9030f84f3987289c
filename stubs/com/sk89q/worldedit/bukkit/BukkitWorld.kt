/* Stand-in for WorldEdit's BukkitWorld: a Bukkit world as WorldEdit sees it. */
package com.sk89q.worldedit.bukkit

import org.bukkit.World

data class BukkitWorld(val world: World)
