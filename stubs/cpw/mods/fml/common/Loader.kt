// Stand-in for FML's mod loader and its @Mod annotations.
package cpw.mods.fml.common

object Loader {
    /** The ids of the mods that the launch loaded. */
    val mods = mutableSetOf<String>()

    @JvmStatic
    fun isModLoaded(modid: String) = modid in mods
}

annotation class Mod(val modid: String) {
    annotation class EventHandler
}
