/*
 * Coremod entry point that loads the config on construction, so the flags are set before
 * registerHooks picks which hook containers to add. DupHooks always registers, the enchantment and
 * entity hooks only when enabled, and DupClassTransformer is supplied as the class transformer.
 */
package jalvavan.idcv

import cpw.mods.fml.relauncher.FMLRelaunchLog
import cpw.mods.fml.relauncher.IFMLLoadingPlugin
import gloomyfolken.hooklib.minecraft.HookLoader
import java.io.File

@IFMLLoadingPlugin.MCVersion("1.7.10")
class IDCVHookLoader : HookLoader() {
    init {
        DupConfig.loadConfig(File("config/IDConflictsViewer.cfg"))
    }

    override fun getASMTransformerClass(): Array<String> = arrayOf(
        DupClassTransformer::class.java.name
    )

    override fun registerHooks() {
        FMLRelaunchLog.info("[IDCV] Loaded coremod. Registering hooks...")
        registerHookContainer("jalvavan.idcv.DupHooks")
        if (DupConfig.enchantmentDupDetect) registerHookContainer("jalvavan.idcv.DupEnchHook")
        if (DupConfig.entityDupDetect) registerHookContainer("jalvavan.idcv.DupEntHook")
    }
}
