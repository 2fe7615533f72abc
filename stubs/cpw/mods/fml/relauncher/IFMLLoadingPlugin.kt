// Stand-in for FML's coremod interface and its launch log.
package cpw.mods.fml.relauncher

interface IFMLLoadingPlugin {
    fun getASMTransformerClass(): Array<String>
    fun injectData(data: Map<String, Any>)

    annotation class MCVersion(val value: String)
}

object FMLRelaunchLog {
    @JvmStatic
    fun info(format: String, vararg args: Any?) = println(format.format(*args))
}
