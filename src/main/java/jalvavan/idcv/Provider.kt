/*
 * Pairs a nullable dimension provider ID with its nullable WorldProvider class.
 */
package jalvavan.idcv

import net.minecraft.world.WorldProvider

data class Provider(val pId: Int?, val pClass: Class<out WorldProvider>?)
