// Stand-in for LaunchWrapper: loads the coremod, its transformers and then the game inside one class loader.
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
        try {
            val plugin = classLoader.loadClass(args[0]).getConstructor().newInstance() as IFMLLoadingPlugin
            for (name in plugin.getASMTransformerClass())
                classLoader.transformers += classLoader.loadClass(name).getConstructor().newInstance() as IClassTransformer
            plugin.injectData(HashMap())
            classLoader.loadClass(args[1]).getMethod("main", Array<String>::class.java).invoke(null, args.drop(2).toTypedArray())
        } catch (e: InvocationTargetException) {
            var cause: Throwable = e
            while (cause is InvocationTargetException) cause = cause.targetException
            throw cause
        }
    }
}
