package imageloader.load

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream

/** Reads one header value with a parser; the stream is reset after each try so the next parser starts at the mark. */
interface StreamReader {
    fun readOrientation(parser: ImageHeaderParser): Int
}

interface TypeReader {
    fun readType(parser: ImageHeaderParser): ImageHeaderParser.ImageType
}

class InputStreamOrientationReader(private val `is`: InputStream, private val byteArrayPool: ArrayPool) : StreamReader {
    override fun readOrientation(parser: ImageHeaderParser): Int =
        try { parser.getOrientation(`is`, byteArrayPool) } finally { `is`.reset() }
}

class InputStreamTypeReader(private val `is`: InputStream) : TypeReader {
    override fun readType(parser: ImageHeaderParser): ImageHeaderParser.ImageType =
        try { parser.getType(`is`) } finally { `is`.reset() }
}
