/*
 * Exposes the default kotlinx.serialization Json instance under one shared name.
 */
package selratra.serializer

import kotlinx.serialization.json.Json

val json: Json = Json
