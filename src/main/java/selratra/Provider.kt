package selratra

import com.comphenix.protocol.ProtocolLibrary
import com.comphenix.protocol.ProtocolManager
import com.sk89q.worldedit.WorldEdit
import com.sk89q.worldedit.session.SessionManager
import com.sk89q.worldguard.bukkit.RegionContainer
import com.sk89q.worldguard.bukkit.WorldGuardPlugin
import net.luckperms.api.LuckPerms
import net.luckperms.api.LuckPermsProvider
import net.milkbowl.vault.economy.Economy
import net.skinsrestorer.api.SkinsRestorerAPI
import selratra.extensions.servicesManager

/**
 * The instance of the [LuckPerms] api.
 */
val LuckPermProvider: LuckPerms by lazy { LuckPermsProvider.get() }

/**
 * The instance of the [Chat] provider.
 */
val ChatProvider: Chat by lazy { servicesManager.getRegistration(Chat::class.java).provider }

/**
 * The instance of the [Economy] provider.
 */
val EconomyProvider: Economy by lazy { servicesManager.getRegistration(Economy::class.java).provider }

/**
 * The instance of the [RegionContainer] api.
 */
val RegionContainer: RegionContainer by lazy { WorldGuardPlugin.inst().regionContainer }

/**
 * The instance of the [SessionManager] api.
 */
val SessionManager: SessionManager by lazy { WorldEdit.getInstance().sessionManager }

/**
 * The instance of the [ProtocolManager] api.
 */
val ProtocolManager: ProtocolManager by lazy { ProtocolLibrary.getProtocolManager() }

/**
 * The instance of the [SkinsRestorerAPI] api.
 */
val SkinRestorer: SkinsRestorerAPI by lazy { SkinsRestorerAPI.getApi() }
