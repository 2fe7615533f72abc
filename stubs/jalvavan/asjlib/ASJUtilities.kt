// Stand-in for the library's logging helper.
package jalvavan.asjlib

object ASJUtilities {
    @JvmStatic
    fun warn(message: String) = System.err.println("[WARN] $message")
}
