// Stand-in for sentry-android-ndk's NativeModuleListLoader, which is package-private and native (a
// device's part): lists the native libraries mapped into this process, from /proc/self/maps.
package io.sentry.android.ndk

import io.sentry.protocol.DebugImage
import java.io.File

class NativeModuleListLoader {
    fun loadModuleList(): Array<DebugImage>? {
        val ranges = LinkedHashMap<String, LongArray>()
        File("/proc/self/maps").forEachLine { line ->
            val fields = line.trim().split(Regex("\\s+"), 6)
            val path = fields.getOrNull(5) ?: return@forEachLine
            if (!path.endsWith(".so") && !path.contains(".so.")) return@forEachLine
            val (start, end) = fields[0].split('-').map { it.toLong(16) }
            val range = ranges.getOrPut(path) { longArrayOf(start, end) }
            range[0] = minOf(range[0], start)
            range[1] = maxOf(range[1], end)
        }
        return ranges.map { (path, range) ->
            DebugImage().apply {
                type = "elf"
                codeFile = path
                imageAddr = "0x" + range[0].toString(16)
                imageSize = range[1] - range[0]
            }
        }.toTypedArray()
    }

    /** Nothing is kept between loads here, so there is nothing to clear. */
    fun clearModuleList() {}
}
