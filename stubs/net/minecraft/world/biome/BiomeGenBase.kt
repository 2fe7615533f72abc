// Stand-in for the game's biome registry.
package net.minecraft.world.biome

open class BiomeGenBase(id: Int, register: Boolean) {
    val field_76756_M = id

    init {
        if (register) biomeList[id] = this
    }

    companion object {
        private val biomeList = arrayOfNulls<BiomeGenBase>(256)

        @JvmStatic
        fun func_150565_n() = biomeList
    }
}
