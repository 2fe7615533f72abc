// Stand-in for the game's loading: two example mods clash on every kind.
package example

import cpw.mods.fml.common.Loader
import cpw.mods.fml.common.Mod
import cpw.mods.fml.common.event.FMLLoadCompleteEvent
import net.minecraft.enchantment.Enchantment
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityList
import net.minecraft.potion.Potion
import net.minecraft.world.WorldProvider
import net.minecraft.world.biome.BiomeGenBase
import net.minecraftforge.common.DimensionManager

class Zombie : Entity()
class Ghoul : Entity()
class Wraith : Entity()
class Nether : WorldProvider()
class Abyss : WorldProvider()

object Example {
    @JvmStatic
    fun main(args: Array<String>) {
        val mods = args.map { Class.forName(it).getConstructor().newInstance() }
        mods.forEach { Loader.mods += it.javaClass.getAnnotation(Mod::class.java).modid }
        for (provider in listOf(Nether::class.java, Abyss::class.java)) {
            Enchantment(40, 5, null)
            Potion(24, false, 0)
            BiomeGenBase(40, true)
            DimensionManager.registerProviderType(7, provider, false)
            DimensionManager.registerDimension(7, 7)
        }
        EntityList.addMapping(Zombie::class.java, "Zombie", 54)
        EntityList.addMapping(Ghoul::class.java, "Zombie", 200)
        EntityList.addMapping(Wraith::class.java, "Wraith", 54)
        for (mod in mods) for (handler in mod.javaClass.methods.filter { it.isAnnotationPresent(Mod.EventHandler::class.java) })
            handler.invoke(mod, FMLLoadCompleteEvent())
    }
}
