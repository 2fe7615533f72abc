// Stand-in for EndlessIDs' biome that holds an otherwise empty slot.
package com.falsepattern.endlessids

import net.minecraft.world.biome.BiomeGenBase

class PlaceholderBiome(id: Int) : BiomeGenBase(id, true)
