/*
 * Entry point that KSP calls to build the resource processor. Each processor gets the
 * environment's code generator and its own invoked flag.
 */
package selratra.processor

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class ResourceProcessorProvider : SymbolProcessorProvider {
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor {
        return ResourceProcessor(environment.codeGenerator)
    }
}
