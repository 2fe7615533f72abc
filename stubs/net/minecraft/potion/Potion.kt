// Stand-in for the game's potion registry.
package net.minecraft.potion

class Potion(id: Int, bad: Boolean, color: Int) {
    val field_76415_H = id

    init {
        field_76425_a[id] = this
    }

    companion object {
        val field_76425_a = arrayOfNulls<Potion>(32)
    }
}
