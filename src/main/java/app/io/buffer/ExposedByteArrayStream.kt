package app.io.buffer

import java.io.ByteArrayOutputStream

/** A [ByteArrayOutputStream] with an exposed buffer.  */
class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
  val buffer: ByteArray
    get() = buf
}
