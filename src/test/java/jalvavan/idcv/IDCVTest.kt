/*
 * Drives the mod end to end: each test writes the config, calls Launch.main with IDCVHookLoader as
 * the coremod and a scenario's main class, then checks the report files under idcv or the
 * exception that escapes. Every Launch.main builds a new class loader, so the registries and
 * DuplicationDetector start empty on each launch. The config file and the report folder persist
 * between tests.
 */
package jalvavan.idcv

import com.falsepattern.endlessids.PlaceholderBiome
import cpw.mods.fml.common.Loader
import example.Example
import example.Zombie
import net.minecraft.entity.DataWatcher
import net.minecraft.launchwrapper.Launch
import net.minecraft.world.biome.BiomeGenBase
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File

// scenarios that run as the game inside the launch
object Placeholder {
    @JvmStatic
    fun main(args: Array<String>) {
        // With endlessids listed as loaded, overwriting slot 3's PlaceholderBiome with a plain
        // biome is expected to record no clash.
        Loader.mods += "endlessids"
        PlaceholderBiome(3)
        BiomeGenBase(3, true)
        assertEquals(listOf<Any>(), DuplicationDetector.duplicatedBiomes)
    }
}

object Watcher {
    @JvmStatic
    fun main(args: Array<String>) = DataWatcher(Zombie()).run { addObject(3, 0); addObject(1, 0); addObject(3, 0) }
}

class IDCVTest {
    val config = File("config/IDConflictsViewer.cfg").apply { parentFile.mkdirs() }

    fun launch(main: Any, vararg settings: String) {
        // Each setting becomes a general.<name> line; with none the file is empty and every
        // setting takes its default.
        config.writeText(settings.joinToString("\n") { "general.$it" })
        Launch.main(arrayOf("jalvavan.idcv.IDCVHookLoader", main.javaClass.name, "jalvavan.idcv.IDCV"))
    }

    /**
     * Returns the message of the IllegalArgumentException the launch must throw.
     */
    fun fails(main: Any, vararg settings: String) = assertThrows<IllegalArgumentException> { launch(main, *settings) }.message!!

    fun report(kind: String, line: Int = 1): String {
        val crash = assertThrows<IllegalStateException> { launch(Example) }
        assertEquals("7 ID conflicts found, see the reports in ${File("idcv").absolutePath}", crash.message)
        return File("idcv/$kind.csv").readLines()[line]
    }

    @Test
    fun `a missing config is written with the defaults`() {
        config.delete()
        // No mod class is passed, so no report runs; only the written config is checked.
        Launch.main(arrayOf("jalvavan.idcv.IDCVHookLoader", "example.Example"))
        assertEquals("true,true,true,true,true,true,255,true,true", config.readLines().filter { "=" in it }.joinToString(",") { it.substringAfter("=") })
    }

    @Test
    fun `enchantment clash, or the game's exception when detection is off`() {
        assertEquals("40,net.minecraft.enchantment.Enchantment,net.minecraft.enchantment.Enchantment", report("enchantments"))
        assertEquals("Duplicate enchantment id! 40", fails(Example, "enchantmentDupDetect=false"))
    }

    @Test
    fun `entity name and id clashes`() {
        // Ghoul reuses the name Zombie under id 200 and Wraith reuses id 54, so both clashes name
        // Zombie as the old entity.
        assertEquals("example.Ghoul,200,Zombie,example.Zombie,54,Zombie", report("entities"))
        assertEquals("example.Wraith,54,Wraith,example.Zombie,54,Zombie", report("entities", 2))
    }

    @Test
    fun `biome clash, but none over an EndlessIDs placeholder`() {
        assertEquals("40,net.minecraft.world.biome.BiomeGenBase,net.minecraft.world.biome.BiomeGenBase", report("biomes"))
        // Must finish without throwing; its assertion runs inside the launch.
        launch(Placeholder)
    }

    @Test
    fun `provider and dimension clashes, and the second dimension no longer throws`() {
        assertEquals("7,example.Abyss,example.Nether", report("providers"))
        assertEquals("7,7,example.Abyss", report("dimensions"))
        assertEquals("Dimension 7 is already registered", fails(Example, "dimensionDupDetect=false"))
    }

    @Test
    fun `potion clash`() {
        assertEquals("24,net.minecraft.potion.Potion,net.minecraft.potion.Potion", report("potions"))
    }

    @Test
    fun `DataWatcher clash lists the taken ids, or warns`() {
        // With crashOnDupes=false the exception is DataWatcher's own duplicate check.
        assertTrue("taken DW ids:\n[1, 3]" in fails(Watcher))
        assertEquals("Duplicate id value for 3!", fails(Watcher, "crashOnDupes=false"))
    }

    @Test
    fun `reports without crash, as txt, free ids up to maxFreeID`() {
        launch(Example, "crashOnDupes=false", "useCsv=false", "maxFreeID=41")
        // maxFreeID=41 limits the list to 0..41, and slot 40 holds Example's enchantment.
        assertEquals((0..41).minus(40).joinToString(","), File("idcv/enchantments.txt").readLines().last())
    }
}
