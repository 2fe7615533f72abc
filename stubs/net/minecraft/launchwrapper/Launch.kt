// Stand-in for LaunchWrapper: runs the coremod's transformers and the game in one class loader.
package net.minecraft.launchwrapper

import cpw.mods.fml.relauncher.IFMLLoadingPlugin
import java.lang.reflect.InvocationTargetException

interface IClassTransformer {
    fun transform(name: String?, transformedName: String?, basicClass: ByteArray?): ByteArray?
}

class LaunchClassLoader(parent: ClassLoader) : ClassLoader(parent) {
    val transformers = mutableListOf<IClassTransformer>()

    override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
        val shared = listOf("java.", "kotlin.", "org.objectweb.asm.", "org.junit.", "net.minecraft.launchwrapper.", "cpw.mods.fml.relauncher.")
        if (shared.any(name::startsWith)) return super.loadClass(name, resolve)
        findLoadedClass(name) ?: parent.getResourceAsStream(name.replace('.', '/') + ".class")?.use { stream ->
            val bytes = transformers.fold(stream.readBytes()) { b, t -> t.transform(name, name, b)!! }
            defineClass(name, bytes, 0, bytes.size)
        } ?: super.loadClass(name, resolve)
    }
}

object Launch {
    lateinit var classLoader: LaunchClassLoader

    /** args: the coremod class, the game's main class, then the game's arguments. */
    @JvmStatic
    fun main(args: Array<String>) {
        classLoader = LaunchClassLoader(Launch::class.java.classLoader)
        fun create(name: String) = classLoader.loadClass(name).getConstructor().newInstance()
        try {
            val plugin = create(args[0]) as IFMLLoadingPlugin
            for (name in plugin.getASMTransformerClass()) classLoader.transformers += create(name) as IClassTransformer
            plugin.injectData(HashMap())
            classLoader.loadClass(args[1]).getMethod("main", Array<String>::class.java).invoke(null, args.drop(2).toTypedArray())
        } catch (e: InvocationTargetException) {
            // LaunchWrapper instead logs a failed launch and exits; here the innermost cause is
            // rethrown.
            throw generateSequence<Throwable>(e) { (it as? InvocationTargetException)?.cause }.last()
        }
    }
}
