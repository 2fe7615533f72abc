/*
 * Replaces EntityList's addMapping with a version that records clashes before registering. A clash
 * by name or by ID pairs the new class with the class already holding it, and stores both classes'
 * IDs and names in DuplicationDetector; then the hook writes all five maps itself, so the new
 * class takes over the name and ID.
 */
package jalvavan.idcv

import gloomyfolken.hooklib.asm.Hook
import gloomyfolken.hooklib.asm.ReturnCondition
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityList

object DupEntHook {

    @JvmStatic
    @Hook(returnCondition = ReturnCondition.ALWAYS)
    fun addMapping(list: EntityList?, clazz: Class<Entity>, name: String, id: Int) {
        if (EntityList.field_75625_b.containsKey(name)) {
            val oldClass = EntityList.field_75625_b[name] as Class<Entity>
            DuplicationDetector.duplicatedEntities += clazz to oldClass
            DuplicationDetector.duplicatedEntityIDs[clazz] = id
            DuplicationDetector.duplicatedEntityNames[clazz] = name
            (EntityList.field_75624_e[oldClass] as? Int)?.run { DuplicationDetector.duplicatedEntityIDs[oldClass] = this }
            DuplicationDetector.duplicatedEntityNames[oldClass] = name
        }
        // A call that clashes on both name and ID runs both blocks, adding the pair twice.
        if (EntityList.field_75623_d.containsKey(id)) {
            val oldClass = EntityList.field_75623_d[id] as Class<Entity>
            DuplicationDetector.duplicatedEntities += clazz to oldClass
            DuplicationDetector.duplicatedEntityIDs[clazz] = id
            DuplicationDetector.duplicatedEntityNames[clazz] = name
            DuplicationDetector.duplicatedEntityIDs[oldClass] = id
            (EntityList.field_75626_c[oldClass] as? String)?.run { DuplicationDetector.duplicatedEntityNames[oldClass] = this }
        }

        EntityList.field_75625_b[name] = clazz
        EntityList.field_75626_c[clazz] = name
        EntityList.field_75623_d[id] = clazz
        EntityList.field_75624_e[clazz] = id
        EntityList.field_75622_f[name] = id
    }
}
