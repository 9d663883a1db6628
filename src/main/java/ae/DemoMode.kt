package ae

/** Whether the app runs as a demo. */
object DemoMode {
    @JvmField
    var enabled = false
}
