package ae

object d_2 {
    @JvmField
    var z = false
}
