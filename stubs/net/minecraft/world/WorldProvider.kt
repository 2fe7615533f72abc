// Stand-in for the game's dimension provider.
package net.minecraft.world

open class WorldProvider
