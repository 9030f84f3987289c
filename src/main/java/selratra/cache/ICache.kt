/*
 * Defines a cache keyed like a map, and StandardCache backs it with a HashMap, so an absent key
 * gives null and setting a key again replaces its value.
 */
package selratra.cache

interface ICache<K, V> {
    operator fun get(key: K): V?

    operator fun set(key: K, value: V)

    fun remove(key: K): V?
}

class StandardCache<K, V> : ICache<K, V> {
    private val map = HashMap<K, V>()

    override fun get(key: K) = map[key]

    override fun set(key: K, value: V) {
        map[key] = value
    }

    override fun remove(key: K) = map.remove(key)
}
