package barcode

/** A barcode as a grid of dark (true) and light modules. */
class BarcodeMatrix(@JvmField val width: Int, @JvmField val height: Int) {
    private val bits = BooleanArray(width * height)

    operator fun get(x: Int, y: Int): Boolean = bits[y * width + x]

    operator fun set(x: Int, y: Int, value: Boolean) {
        bits[y * width + x] = value
    }
}
