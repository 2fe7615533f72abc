// Stand-in for HookLib's coremod base: weaves the hooks of the containers into their target classes.
package gloomyfolken.hooklib.minecraft

import cpw.mods.fml.relauncher.IFMLLoadingPlugin
import net.minecraft.launchwrapper.IClassTransformer
import net.minecraft.launchwrapper.Launch
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.Opcodes.*
import org.objectweb.asm.Type
import org.objectweb.asm.tree.*

abstract class HookLoader : IFMLLoadingPlugin, IClassTransformer {
    /** Each hook's container, method and @Hook values. */
    private val hooks = mutableListOf<Triple<String, MethodNode, Map<Any?, Any?>>>()

    abstract fun registerHooks()

    fun registerHookContainer(className: String) {
        val node = ClassNode()
        ClassReader(javaClass.classLoader.getResourceAsStream(className.replace('.', '/') + ".class")).accept(node, 0)
        for (method in node.methods) for (a in method.visibleAnnotations.orEmpty()) if (a.desc == "Lgloomyfolken/hooklib/asm/Hook;")
            hooks += Triple(node.name, method, a.values.orEmpty().chunked(2).associate { (k, v) -> k to v })
    }

    override fun injectData(data: Map<String, Any>) {
        registerHooks()
        Launch.classLoader.transformers += this
    }

    override fun transform(name: String?, transformedName: String?, basicClass: ByteArray?): ByteArray? {
        val own = hooks.filter { Type.getArgumentTypes(it.second.desc)[0].className == transformedName }
        if (own.isEmpty()) return basicClass
        val node = ClassNode()
        ClassReader(basicClass).accept(node, 0)
        for ((owner, hook, values) in own) {
            val method = values["targetMethod"] as String? ?: hook.name
            val params = Type.getArgumentTypes(hook.desc).drop(1)
            val desc = params.joinToString("", "(", ")") { it.descriptor }
            val returns = Type.getReturnType(hook.desc)
            var target = node.methods.find { it.name == method && it.desc.startsWith(desc) }
            val created = target == null && values["createMethod"] == true
            if (created) target = MethodNode(ACC_PUBLIC, method, desc + returns, null, null).also(node.methods::add)
            if (target == null) {
                check(values["isMandatory"] == false) { "No $method$desc in $transformedName" }
                continue
            }
            val static = target.access and ACC_STATIC != 0
            val call = InsnList()
            call.add(if (static) InsnNode(ACONST_NULL) else VarInsnNode(ALOAD, 0))
            var slot = if (static) 0 else 1
            for (type in params) {
                call.add(VarInsnNode(type.getOpcode(ILOAD), slot))
                slot += type.size
            }
            call.add(MethodInsnNode(INVOKESTATIC, owner, hook.name, hook.desc, false))
            val code = target.instructions
            if (created || (values["returnCondition"] as Array<*>?)?.get(1) == "ALWAYS") {
                code.clear()
                target.tryCatchBlocks.clear()
                target.localVariables = null
                if (method == "<init>") {
                    code.add(VarInsnNode(ALOAD, 0))
                    code.add(MethodInsnNode(INVOKESPECIAL, values["superClass"] as String? ?: "java/lang/Object", method, "()V", false))
                }
                code.add(call)
                code.add(InsnNode(Type.getReturnType(target.desc).getOpcode(IRETURN)))
            } else {
                if (returns.size > 0) call.add(InsnNode(if (returns.size == 2) POP2 else POP))
                // in a constructor, right after the super constructor call
                val superCall = code.find { method == "<init>" && it is MethodInsnNode && it.name == method && it.owner == node.superName }
                if (superCall == null) code.insert(call) else code.insert(superCall, call)
            }
        }
        return ClassWriter(ClassWriter.COMPUTE_MAXS).also(node::accept).toByteArray()
    }
}
