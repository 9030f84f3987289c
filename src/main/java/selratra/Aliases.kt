/*
 * Short names for the Bukkit plugin base class and Vault's chat service.
 */
package selratra

typealias Plugin = org.bukkit.plugin.java.JavaPlugin

typealias Chat = net.milkbowl.vault.chat.Chat
