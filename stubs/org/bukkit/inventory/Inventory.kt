/* Stand-in for Bukkit's inventories (org.bukkit.inventory). */
package org.bukkit.inventory

interface InventoryHolder

class Inventory(val holder: InventoryHolder?)

class ItemStack
