// Stand-in for Forge's registry of dimension providers and dimensions.
package net.minecraftforge.common

import net.minecraft.world.WorldProvider
import java.util.Hashtable

object DimensionManager {
    val providers = Hashtable<Int, Class<out WorldProvider>>()
    val dimensions = Hashtable<Int, Int>()

    @JvmStatic
    fun registerProviderType(id: Int, provider: Class<out WorldProvider>, keepLoaded: Boolean): Boolean {
        if (providers.containsKey(id)) return false
        providers[id] = provider
        return true
    }

    @JvmStatic
    fun registerDimension(id: Int, providerType: Int) {
        require(providers.containsKey(providerType)) { "Provider type $providerType does not exist" }
        require(!dimensions.containsKey(id)) { "Dimension $id is already registered" }
        dimensions[id] = providerType
    }
}
