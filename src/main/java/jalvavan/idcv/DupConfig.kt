/*
 * Holds the settings, all under the general category, that switch each kind of duplicate-ID
 * detection on or off, choose between crashing and only reporting, cap the free-ID list and pick
 * the report file extension. Each field starts at its default, and readProperties overwrites it
 * with the loaded value, passing the current value as the default. Other code reads these fields
 * directly, so they only reflect the file once readProperties has run.
 */
package jalvavan.idcv

import jalvavan.asjlib.extendables.ASJConfigHandler

object DupConfig : ASJConfigHandler() {

    var biomeDupDetect = true
    /**
     * Read by the DataWatcher hook: true makes it throw, false makes it only warn.
     */
    var crashOnDupes = true
    var dataWatcherDupDetect = true
    var dimensionDupDetect = true
    /**
     * Gates both the constructor removal in DupClassTransformer and the registration of
     * DupEnchHook, so the two stay in step.
     */
    var enchantmentDupDetect = true
    var entityDupDetect = true
    /**
     * Upper ID bound for the free-ID list in reports.
     */
    var maxFreeID = 255
    var potionDupDetect = true
    var useCsv = true

    override fun readProperties() {
        biomeDupDetect = loadProp("general", "biomeDupDetect", biomeDupDetect, true, "Set this to false to disable duplicated biome ids detection")
        crashOnDupes = loadProp("general", "crashOnDupes", crashOnDupes, true, "Set this to false to only print duplication report instead of crashing the game (DataWatcher always crashes)")
        dataWatcherDupDetect = loadProp("general", "dataWatcherDupDetect", dataWatcherDupDetect, true, "Set this to false to disable duplicated DataWatcher ids detection")
        dimensionDupDetect = loadProp("general", "dimensionDupDetect", dimensionDupDetect, true, "Set this to false to disable duplicated dimension ids detection. This replaces the constructor and removes exception!")
        enchantmentDupDetect = loadProp("general", "enchantmentDupDetect", enchantmentDupDetect, true, "Set this to false to disable duplicated enchantment ids detection. This replaces the constructor and removes exception!")
        entityDupDetect = loadProp("general", "entityDupDetect", entityDupDetect, true, "Set this to false to disable duplicated entity ids detection")
        maxFreeID = loadProp("general", "maxFreeID", maxFreeID, true, "Max id for free list (used to decrease file size)")
        potionDupDetect = loadProp("general", "potionDupDetect", potionDupDetect, true, "Set this to false to disable duplicated potion ids detection")
        useCsv = loadProp("general", "useCsv", useCsv, true, "Set this to false to use .txt extension instead of .csv for reports")
    }
}
