package common.util

import java.io.PrintWriter
import java.io.StringWriter

object StackTraceHelper {
    @JvmField
    val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"

    /** The "at ..." lines of a throwable's own trace, without its message and its causes. */
    @JvmStatic
    fun getStackFrames(throwable: Throwable): MutableList<String> {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer, true))
        val frames = ArrayList<String>()
        for (line in writer.toString().lines()) {
            if (line.trimStart().startsWith("at ")) frames.add(line)
            else if (frames.isNotEmpty()) break
        }
        return frames
    }
}
