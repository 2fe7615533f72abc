/*
 * Supplies the Enchantment constructor removed by DupClassTransformer: it fills the ID, weight and
 * type fields, records any enchantment already at that ID as a duplicate pair, then stores the new
 * instance in that slot.
 */
package jalvavan.idcv

import gloomyfolken.hooklib.asm.Hook
import gloomyfolken.hooklib.asm.ReturnCondition
import net.minecraft.enchantment.Enchantment
import net.minecraft.enchantment.EnumEnchantmentType

object DupEnchHook {

    @JvmStatic
    @Hook(
        superClass = "java/lang/Object",
        returnCondition = ReturnCondition.ALWAYS,
        targetMethod = "<init>",
        createMethod = true
    )
    fun Enchantment(thiz: Enchantment, id: Int, weight: Int, type: EnumEnchantmentType?) {
        thiz.field_77352_x = id
        thiz.field_77333_a = weight
        thiz.field_77351_y = type
        if (Enchantment.field_77331_b[id] != null) DuplicationDetector.duplicatedEnchantments += thiz to Enchantment.field_77331_b[id]!!
        Enchantment.field_77331_b[id] = thiz
    }

}
