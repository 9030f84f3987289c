/* Stand-in for Bukkit's JavaPlugin: the server calls onEnable. */
package org.bukkit.plugin.java

import org.bukkit.plugin.Plugin

abstract class JavaPlugin : Plugin {
    open fun onEnable() {}
}
