// Stand-in for the game's entity registry and DataWatcher.
package net.minecraft.entity

open class Entity

object EntityList {
    val field_75625_b = HashMap<String, Class<*>>()
    val field_75626_c = HashMap<Class<*>, String>()
    val field_75623_d = HashMap<Int, Class<*>>()
    val field_75624_e = HashMap<Class<*>, Int>()
    val field_75622_f = HashMap<String, Int>()

    @JvmStatic
    fun addMapping(clazz: Class<*>, name: String, id: Int) {
        require(!field_75625_b.containsKey(name) && !field_75623_d.containsKey(id)) { "ID is already registered: $name, $id" }
        field_75625_b[name] = clazz
        field_75626_c[clazz] = name
        field_75623_d[id] = clazz
        field_75624_e[clazz] = id
        field_75622_f[name] = id
    }

    @JvmStatic
    fun func_75621_b(entity: Entity) = field_75626_c[entity.javaClass]
}

class DataWatcher(val field_151511_a: Entity) {
    val field_75695_b = HashMap<Int, Any?>()

    fun addObject(id: Int, value: Any?) {
        // The game's DataWatcher also throws on ids above 31; this stub does not.
        require(!field_75695_b.containsKey(id)) { "Duplicate id value for $id!" }
        field_75695_b[id] = value
    }
}
