// Stand-in for HookLib's hook annotation.
package gloomyfolken.hooklib.asm

annotation class Hook(
    val returnCondition: ReturnCondition = ReturnCondition.NEVER,
    val targetMethod: String = "",
    val createMethod: Boolean = false,
    val isMandatory: Boolean = true,
    val superClass: String = "java/lang/Object"
)

/**
 * Only two of HookLib's return conditions exist here.
 */
enum class ReturnCondition { NEVER, ALWAYS }
