// Stand-in for the game's enchantment registry.
package net.minecraft.enchantment

class Enchantment(id: Int, weight: Int, type: EnumEnchantmentType?) {
    var field_77352_x = id
    var field_77333_a = weight
    var field_77351_y = type

    init {
        require(field_77331_b[id] == null) { "Duplicate enchantment id! $id" }
        field_77331_b[id] = this
    }

    companion object {
        val field_77331_b = arrayOfNulls<Enchantment>(256)
    }
}

enum class EnumEnchantmentType { all }
