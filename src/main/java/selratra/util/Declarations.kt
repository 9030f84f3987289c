/*
 * Shorthand extensions over KSP symbols for property types, annotation lookup and property
 * listing.
 */
package selratra.util

import com.google.devtools.ksp.getAnnotationsByType
import com.google.devtools.ksp.getDeclaredProperties
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSDeclaration
import com.google.devtools.ksp.symbol.KSName
import com.google.devtools.ksp.symbol.KSPropertyDeclaration

/**
 * Resolves the type again on every read.
 */
val KSPropertyDeclaration.returnType: KSDeclaration get() = type.resolve().declaration

val KSPropertyDeclaration.returnTypeName: KSName? get() = returnType.qualifiedName

/**
 * Yields the first annotation of type T, or null when there is none.
 */
inline fun <reified T : Annotation> KSAnnotated.findAnnotation() = getAnnotationsByType(T::class).firstOrNull()

/**
 * Includes inherited properties, unlike declaredProperties, which lists only this class's own.
 */
inline val KSClassDeclaration.properties: Sequence<KSPropertyDeclaration> get() = getAllProperties()

inline val KSClassDeclaration.declaredProperties: Sequence<KSPropertyDeclaration> get() = getDeclaredProperties()
