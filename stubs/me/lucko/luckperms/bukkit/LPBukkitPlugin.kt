/* Stand-in for the LuckPerms plug-in: answers the real LuckPerms API. */
package me.lucko.luckperms.bukkit

import net.luckperms.api.LuckPerms
import net.luckperms.api.LuckPermsProvider
import net.luckperms.api.cacheddata.CachedDataManager
import net.luckperms.api.cacheddata.CachedMetaData
import net.luckperms.api.model.user.User
import net.luckperms.api.model.user.UserManager
import net.luckperms.api.query.QueryOptions
import net.luckperms.api.query.QueryOptionsRegistry
import java.lang.reflect.Proxy

object LPBukkitPlugin {
    /** The prefix and suffix of each user by name; reaching this enables the plug-in. */
    val users = HashMap<String, Pair<String?, String?>>()

    private inline fun <reified T> answer(crossinline answer: (String, Array<Any?>?) -> Any?) =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    init {
        // Any method not listed returns null here, unlike the real LuckPerms.
        val api = answer<LuckPerms> { method, _ ->
            when (method) {
                "getUserManager" -> answer<UserManager> { _, args -> users[args!![0]]?.let(::user) }
                "getQueryOptionsRegistry" -> answer<QueryOptionsRegistry> { _, _ -> answer<QueryOptions> { _, _ -> null } }
                else -> null
            }
        }
        LuckPermsProvider::class.java.getDeclaredMethod("register", LuckPerms::class.java).apply { isAccessible = true }.invoke(null, api)
    }

    private fun user(meta: Pair<String?, String?>) = answer<User> { _, _ ->
        answer<CachedDataManager> { _, _ -> answer<CachedMetaData> { method, _ -> if (method == "getPrefix") meta.first else meta.second } }
    }
}
