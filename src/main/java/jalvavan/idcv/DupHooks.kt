/*
 * Hooks biome, dimension, potion and DataWatcher registration to record duplicate IDs in
 * DuplicationDetector, each gated by its DupConfig flag. The biome and potion hooks compare
 * against the static arrays' current occupant of the ID. The dimension hooks remove the clashing
 * entry so the registration finds the ID free. The DataWatcher hook reports a taken ID by throwing
 * or warning.
 */
package jalvavan.idcv

import jalvavan.asjlib.ASJUtilities
import com.falsepattern.endlessids.PlaceholderBiome
import cpw.mods.fml.common.Loader
import gloomyfolken.hooklib.asm.Hook
import net.minecraft.entity.DataWatcher
import net.minecraft.entity.EntityList
import net.minecraft.potion.Potion
import net.minecraft.world.WorldProvider
import net.minecraft.world.biome.BiomeGenBase
import net.minecraftforge.common.DimensionManager

object DupHooks {

    @JvmStatic
    @Hook(targetMethod = "<init>")
    fun BiomeGenBase(thiz: BiomeGenBase, id: Int, register: Boolean) {
        // The current occupant of the slot; a non-null value here with register set counts as a
        // duplicate.
        val original = BiomeGenBase.func_150565_n()[id]
        if (DupConfig.biomeDupDetect && register && original != null) {
            if (Loader.isModLoaded("endlessids") && original is PlaceholderBiome)
                return // EndlessIDs placeholder, not a real duplicate
            DuplicationDetector.duplicatedBiomes += thiz to original
        }
    }

    @JvmStatic
    @Hook
    fun registerProviderType(manager: DimensionManager?, pId: Int, provider: Class<out WorldProvider>, keepLoaded: Boolean): Boolean {
        if (!DupConfig.dimensionDupDetect) return false
        if (DimensionManager.providers.containsKey(pId)) {
            val clazz = DimensionManager.providers[pId]!!
            DimensionManager.providers.remove(pId)
            // The new provider is paired with the old class, and only the old class's ID is kept.
            DuplicationDetector.duplicatedProviders += provider to clazz
            DuplicationDetector.duplicatedProviderIDs[clazz] = pId
        }
        return false
    }

    @JvmStatic
    @Hook
    fun registerDimension(manager: DimensionManager?, id: Int, pId: Int) {
        if (!DupConfig.dimensionDupDetect) return
        if (DimensionManager.dimensions.containsKey(id)) {
            // Only the numeric ID is known here, so it is recorded paired with itself.
            DuplicationDetector.duplicatedDimensions += id to id
            DimensionManager.dimensions.remove(id)
        }
    }

    @JvmStatic
    @Hook(targetMethod = "<init>")
    fun Potion(thiz: Potion, id: Int, bad: Boolean, color: Int) {
        if (DupConfig.potionDupDetect && Potion.field_76425_a[id] != null)
            DuplicationDetector.duplicatedPotions += thiz to Potion.field_76425_a[id]!!
    }

    @JvmStatic
    @Hook(isMandatory = false)
    fun addObject(dw: DataWatcher, id: Int, value: Any?) {
        if (!DupConfig.dataWatcherDupDetect) return
        // A fresh ID returns at once; only an occupied ID builds the report.
        if (!dw.field_75695_b.containsKey(id)) return
        val entity = EntityList.func_75621_b(dw.field_151511_a)
        val clazz = dw.field_151511_a.javaClass
        // Sorted numerically through the string form, so keys 10 and 2 list as 2, 10.
        val list = dw.field_75695_b.keys.sortedBy {
            it.toString().toInt()
        }
        val crash = DupConfig.crashOnDupes
        val message = """
            There is an attempt to allocate DataWatcher object with ID $id that is already occupied for entity $entity ($clazz).
            ${if (crash) "" else "It will most likely cause a game to crash. "}Here is a list of taken DW ids:
            $list
            Assume every other as free at the moment of crash
            (up to id 31 unless DW id extending mod is installed, then check its description/config to find max available DW id)
        """.trimIndent()
        if (crash)
            throw IllegalArgumentException(message)
        else
            ASJUtilities.warn(message)
    }
}
