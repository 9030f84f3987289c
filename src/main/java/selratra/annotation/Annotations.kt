package selratra.annotation

import com.google.devtools.ksp.symbol.KSClassDeclaration
import kotlinx.serialization.Serializable

/**
 * Marks the main class of a plug-in, for which plugin.yml is written.
 */
@Target(AnnotationTarget.CLASS)
annotation class Module(val name: String, val version: String)

/**
 * Marks a class to list in resources.json.
 */
@Target(AnnotationTarget.CLASS)
annotation class AutoResource(val priority: Int = 0)

/**
 * toMap gives the plugin.yml entries; main is the qualified name, such as sample.Main.
 */
class ModuleInfo(val main: KSClassDeclaration, val module: Module) {
    /**
     * A local or anonymous class has no qualified name, so marking one with Module fails here.
     */
    fun toMap() = mapOf("name" to module.name, "version" to module.version, "main" to main.qualifiedName!!.asString())
}

/**
 * Written into resources.json as, for example, {"type":"sample.Shop","priority":3}.
 */
@Serializable
data class ResourceInfo(val type: String, val priority: Int)
