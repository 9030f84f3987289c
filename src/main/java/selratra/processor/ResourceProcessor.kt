/*
 * Collects every class annotated with AutoResource and writes each one's qualified name and
 * priority as a JSON list to a generated resources.json. Any invalid class defers the whole batch
 * to a later round. Once written, later rounds return empty.
 */
package selratra.processor

import com.google.devtools.ksp.getAnnotationsByType
import com.google.devtools.ksp.processing.CodeGenerator
import com.google.devtools.ksp.processing.Dependencies
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.validate
import kotlinx.serialization.serializer
import selratra.annotation.AutoResource
import selratra.annotation.ResourceInfo
import selratra.serializer.json

class ResourceProcessor(val generator: CodeGenerator) : SymbolProcessor {
    // The resource list is written only once, in the first round where all resource classes are valid.
    var invoked = false
    override fun process(resolver: Resolver): List<KSAnnotated> {
        if (invoked) return emptyList()
        val symbols = resolver.getSymbolsWithAnnotation("selratra.annotation.AutoResource")
            .filterIsInstance<KSClassDeclaration>()
        // Source files are gathered before validation so the generated file can be tied to every
        // annotated class.
        val symbolSources = symbols.toList().map { it.containingFile!! }.toTypedArray()
        // Returning every symbol, not only the invalid ones, defers the whole set and writes
        // nothing this round.
        if (!symbols.all { it.validate() }) return symbols.toList()
        val infos = symbols.map {
            ResourceInfo(
                type = it.qualifiedName!!.asString(),
                priority = it.getAnnotationsByType(AutoResource::class).firstOrNull()?.priority ?: 0
            )
        }.toList()
        // Aggregating dependencies mark the output as depending on all sources. The empty package
        // puts the file at the output root.
        generator.createNewFile(Dependencies(true, *symbolSources), "", "resources", "json")
            .writer().use {
                it.write(json.encodeToString(json.serializersModule.serializer<List<ResourceInfo>>(), infos))
            }
        invoked = true
        return emptyList()
    }
}
