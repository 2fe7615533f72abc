/*
 * Turns the ID clashes recorded in its public lists and maps, which it only reads, into one report
 * file per registry kind. report() pairs them with the registries' current contents, so it belongs
 * after all registration, as in IDCV's load-complete handler. Each file holds a header, a line per
 * clash and a last line of free ids. Once every file is written, any clash with crashOnDupes set
 * ends in an exception.
 */
package jalvavan.idcv

import net.minecraft.enchantment.Enchantment
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityList
import net.minecraft.potion.Potion
import net.minecraft.world.WorldProvider
import net.minecraft.world.biome.BiomeGenBase
import net.minecraftforge.common.DimensionManager
import java.io.File

object DuplicationDetector {

    val duplicatedBiomes = mutableListOf<Pair<BiomeGenBase, BiomeGenBase>>()
    val duplicatedDimensions = mutableListOf<Pair<Int, Int>>()
    val duplicatedEnchantments = mutableListOf<Pair<Enchantment, Enchantment>>()
    val duplicatedEntities = mutableListOf<Pair<Class<Entity>, Class<Entity>>>()
    /**
     * Keyed by entity class; report() fills both sides' ID and name columns from these, leaving a
     * column empty for a class without an entry.
     */
    val duplicatedEntityIDs = HashMap<Class<Entity>, Int>()
    val duplicatedEntityNames = HashMap<Class<Entity>, String>()
    val duplicatedPotions = mutableListOf<Pair<Potion, Potion>>()
    val duplicatedProviders = mutableListOf<Pair<Class<out WorldProvider>, Class<out WorldProvider>>>()
    /**
     * Keyed by the old class of a provider clash; a missing key prints as null in the report.
     */
    val duplicatedProviderIDs = HashMap<Class<out WorldProvider>, Int>()

    /** Writes a report per kind to `idcv`: its clashes, then its free ids up to [DupConfig.maxFreeID]. */
    @JvmStatic
    fun report() {
        val dir = File("idcv").apply { mkdirs() }
        var count = 0
        fun write(name: String, header: String, clashes: List<String>, size: Int = Int.MAX_VALUE, taken: (Int) -> Boolean) {
            count += clashes.size
            // Capped at the registry's last index so registry[it] stays in bounds: with maxFreeID
            // 255, a 32-slot array yields 0..31.
            val free = (0..minOf(DupConfig.maxFreeID, size - 1)).filterNot(taken).joinToString(",")
            File(dir, name + if (DupConfig.useCsv) ".csv" else ".txt").writeText((listOf(header) + clashes + free).joinToString("\n", postfix = "\n"))
        }
        fun <T : Any> array(name: String, pairs: List<Pair<T, T>>, registry: Array<out T?>, id: (T) -> Int) =
            write(name, "ID,New,Old", pairs.map { (new, old) -> "${id(new)},${new.javaClass.name},${old.javaClass.name}" }, registry.size) { registry[it] != null }
        fun entity(clazz: Class<Entity>) = "${clazz.name},${duplicatedEntityIDs[clazz] ?: ""},${duplicatedEntityNames[clazz] ?: ""}"

        array("biomes", duplicatedBiomes, BiomeGenBase.func_150565_n()) { it.field_76756_M }
        array("enchantments", duplicatedEnchantments, Enchantment.field_77331_b) { it.field_77352_x }
        array("potions", duplicatedPotions, Potion.field_76425_a) { it.field_76415_H }
        write("entities", "New,New ID,New name,Old,Old ID,Old name", duplicatedEntities.map { (new, old) -> entity(new) + "," + entity(old) }) { EntityList.field_75623_d.containsKey(it) }
        write("providers", "Provider ID,New,Old", duplicatedProviders.map { (new, old) -> "${duplicatedProviderIDs[old]},${new.name},${old.name}" }) { DimensionManager.providers.containsKey(it) }
        // Only each pair's first id is read, and the provider columns show what that dimension
        // maps to now, not at the time of the clash.
        write("dimensions", "ID,Provider ID,Provider", duplicatedDimensions.map { (id) ->
            val pId = DimensionManager.dimensions[id]
            val provider = Provider(pId, pId?.let { DimensionManager.providers[it] })
            "$id,${provider.pId ?: ""},${provider.pClass?.name ?: ""}"
        }) { DimensionManager.dimensions.containsKey(it) }

        // count sums the clash lines of all six files, e.g. 7 in the Example scenario, and the
        // files already exist when this throws.
        if (count > 0 && DupConfig.crashOnDupes) throw IllegalStateException("$count ID conflicts found, see the reports in ${dir.absolutePath}")
    }
}
