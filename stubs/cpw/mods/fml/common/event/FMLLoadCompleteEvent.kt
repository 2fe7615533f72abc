// Stand-in for FML's event posted to the mods once loading has finished.
package cpw.mods.fml.common.event

class FMLLoadCompleteEvent
