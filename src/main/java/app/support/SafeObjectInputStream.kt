package app.support

import java.io.InputStream
import java.io.ObjectInputStream

/** Reads the objects of the stored event file. */
class SafeObjectInputStream(input: InputStream) : ObjectInputStream(input)
