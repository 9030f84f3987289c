/*
 * Creates ModuleProcessor for KSP, passing only the environment's code generator; its options and
 * logger are not used.
 */
package selratra.processor

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class ModuleProcessorProvider : SymbolProcessorProvider {
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor =
        ModuleProcessor(environment.codeGenerator)
}
