/*
 * Runs Kotlin Symbol Processing in process over one source file and checks what the processors
 * found by ServiceLoader write: plugin.yml for the @Module class and resources.json for the
 * @AutoResource classes. The extra provider generated writes the class Generated in the first
 * round, so sources that refer to it resolve only in a later round. The first test's classes take
 * Generated as a constructor parameter, and its expected outputs still list them.
 */
package selratra

import com.google.devtools.ksp.impl.KotlinSymbolProcessing
import com.google.devtools.ksp.processing.KSPJvmConfig
import com.google.devtools.ksp.processing.Dependencies
import com.google.devtools.ksp.processing.KspGradleLogger
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorProvider
import com.google.devtools.ksp.symbol.KSAnnotated
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.util.ServiceLoader
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse

class ProcessorTest {
    /** Writes the class Generated in the first round. */
    private val generated = SymbolProcessorProvider {
        object : SymbolProcessor {
            var round = 0
            /**
             * round++ == 0 writes Generated only on the first call; returning an empty list defers
             * no symbols to the next round.
             */
            override fun process(resolver: Resolver) = emptyList<KSAnnotated>().also { _ ->
                if (round++ == 0) it.codeGenerator.createNewFile(Dependencies(false), "sample", "Generated").write("package sample\nclass Generated".toByteArray())
            }
        }
    }

    /** Runs the processors that KSP finds on [source]; gives the folder they write to. */
    private fun process(name: String, source: String): File {
        // Clearing the folder first stops a plugin.yml left by an earlier run from failing the
        // absence check.
        val dir = File("target/ksp/$name").apply { deleteRecursively() }
        val out = File(dir, "out")
        File(dir, "src/Sample.kt").apply { parentFile.mkdirs() }.writeText(source)
        val config = KSPJvmConfig.Builder().apply {
            moduleName = name
            sourceRoots = listOf(File(dir, "src"))
            projectBaseDir = dir
            cachesDir = File(dir, "caches")
            // Every output kind goes to one folder, so the tests read plugin.yml and
            // resources.json straight from out.
            outputBaseDir = out
            classOutputDir = out
            kotlinOutputDir = out
            javaOutputDir = out
            resourceOutputDir = out
            jvmTarget = "17"
            languageVersion = "2.4"
            apiVersion = "2.4"
            // The test classpath is passed as libraries so that the source can resolve
            // selratra.annotation.
            libraries = System.getProperty("java.class.path").split(File.pathSeparator).map(::File)
            jdkHome = File(System.getProperty("java.home"))
        }.build()
        // The providers registered for ServiceLoader on the classpath run together with generated.
        val providers = ServiceLoader.load(SymbolProcessorProvider::class.java).toList() + generated
        KotlinSymbolProcessing(config, providers, KspGradleLogger(KspGradleLogger.LOGGING_LEVEL_WARN)).execute()
        return out
    }

    @Test
    fun `plugin yml and resources json are written for the annotated classes`() {
        val out = process(
            "annotated", """
            package sample
            import selratra.annotation.*
            @Module(name = "Sample", version = "1.2") class Main(val generated: Generated)
            @AutoResource(priority = 3) class Shop(val generated: Generated)
            @AutoResource class Bank
            """
        )
        // The qualified name sample.Main is written as main, beside the name and version taken
        // from @Module.
        assertEquals(mapOf("name" to "Sample", "version" to "1.2", "main" to "sample.Main"), Yaml().load(File(out, "plugin.yml").reader()))
        // Shop keeps its priority 3 and Bank gets the default 0; the expected order is Shop, then
        // Bank.
        assertEquals("""[{"type":"sample.Shop","priority":3},{"type":"sample.Bank","priority":0}]""", File(out, "resources.json").readText())
    }

    @Test
    fun `without a module no plugin yml is written`() {
        val out = process("plain", "package sample\nclass Plain")
        assertFalse(File(out, "plugin.yml").exists())
        // resources.json is written even with no annotated class, as an empty array.
        assertEquals("[]", File(out, "resources.json").readText())
    }
}
