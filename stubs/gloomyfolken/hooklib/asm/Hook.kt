// Stand-in for HookLib's hook annotation.
package gloomyfolken.hooklib.asm

/**
 * Marks a static method as a hook: its first parameter names the target class, its name or
 * [targetMethod] the target method, and its other parameters the target's.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class Hook(
    val returnCondition: ReturnCondition = ReturnCondition.NEVER,
    val targetMethod: String = "",
    val createMethod: Boolean = false,
    val isMandatory: Boolean = true,
    val superClass: String = "java/lang/Object"
)

enum class ReturnCondition { NEVER, ALWAYS }
