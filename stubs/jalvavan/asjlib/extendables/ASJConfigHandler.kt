// Stand-in for the library's config handler: a properties file with each setting's comment above it.
package jalvavan.asjlib.extendables

import java.io.File
import java.util.Properties

abstract class ASJConfigHandler {
    private val read = Properties()
    private val written = StringBuilder()

    abstract fun readProperties()

    fun loadConfig(file: File) {
        if (file.exists()) file.reader().use(read::load)
        readProperties()
        file.absoluteFile.parentFile.mkdirs()
        file.writeText("$written")
    }

    fun loadProp(category: String, name: String, default: Boolean, restart: Boolean, comment: String) =
        prop("$category.$name", default, comment, String::toBooleanStrictOrNull)

    fun loadProp(category: String, name: String, default: Int, restart: Boolean, comment: String) =
        prop("$category.$name", default, comment, String::toIntOrNull)

    private fun <T> prop(key: String, default: T, comment: String, parse: (String) -> T?): T {
        val value = read.getProperty(key)?.let(parse) ?: default
        written.append("# $comment\n$key=$value\n")
        return value
    }
}
