/*
 * Generates a plugin.yml resource at build time from the first valid class annotated with
 * selratra.annotation.Module. It collects annotated class declarations, reads their Module
 * annotation, pairs it with the class in ModuleInfo and writes its map as YAML. The invoked flag
 * turns every round after a successful write into a no-op.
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
import org.yaml.snakeyaml.Yaml
import selratra.annotation.Module
import selratra.annotation.ModuleInfo
import java.io.OutputStreamWriter

class ModuleProcessor(val generator: CodeGenerator) : SymbolProcessor {

    var invoked = false

    override fun process(resolver: Resolver): List<KSAnnotated> {
        // generate only once per module
        if (invoked) return emptyList()

        val symbols = resolver.getSymbolsWithAnnotation("selratra.annotation.Module")
            .filterIsInstance<KSClassDeclaration>()
        if (!symbols.iterator().hasNext()) return emptyList()

        // If no candidate validates yet, all of them are returned so KSP defers them to a later
        // round.
        val main = symbols
            .firstOrNull { ksClassDeclaration -> ksClassDeclaration.validate() }
            ?: return symbols.toList()

        // Returning here leaves invoked false, so a later round may still try.
        val module = main.getAnnotationsByType(Module::class).firstOrNull() ?: return emptyList()

        val moduleInfo = ModuleInfo(main, module)
        val stream = generator.createNewFile(
            Dependencies(true, main.containingFile!!),
            "", "plugin", "yml"
        )

        OutputStreamWriter(stream, Charsets.UTF_8).use { writer ->
            Yaml().dump(moduleInfo.toMap(), writer)
            writer.flush()
        }

        invoked = true
        return emptyList()
    }
}
