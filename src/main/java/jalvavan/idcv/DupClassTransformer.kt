/*
 * Strips the first constructor from the Enchantment class as it loads, when enchantment duplicate
 * detection is on, so the hook-supplied constructor replaces it; every other class, and null or
 * empty input, passes through unchanged.
 */
package jalvavan.idcv

import net.minecraft.launchwrapper.IClassTransformer
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.tree.ClassNode

class DupClassTransformer : IClassTransformer {
    override fun transform(name: String?, transformedName: String?, basicClass: ByteArray?): ByteArray? {
        if (basicClass == null || basicClass.isEmpty()) return basicClass

        if (DupConfig.enchantmentDupDetect && transformedName == "net.minecraft.enchantment.Enchantment") {
            val cr = ClassReader(basicClass)
            // COMPUTE_MAXS recomputes stack and local sizes for the rewritten class.
            val cw = ClassWriter(ClassWriter.COMPUTE_MAXS)
            val cn = ClassNode()

            cr.accept(cn, ClassReader.EXPAND_FRAMES)

            // the constructor is supplied by DupEnchHook instead
            cn.methods.firstOrNull { it.name == "<init>" }?.let { cn.methods.remove(it) }

            cn.accept(cw)

            return cw.toByteArray()
        }

        return basicClass
    }
}
