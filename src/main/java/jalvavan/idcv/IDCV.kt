/*
 * Runs as the FML mod idcv and writes the clash reports once loading completes.
 */
package jalvavan.idcv

import cpw.mods.fml.common.Mod
import cpw.mods.fml.common.event.FMLLoadCompleteEvent

@Mod(modid = "idcv")
class IDCV {

    @Mod.EventHandler
    fun loadComplete(event: FMLLoadCompleteEvent) = DuplicationDetector.report()
}
