package app.render.model

import android.os.Parcel
import crypto.AesFileCipher
import java.io.File
import javax.crypto.KeyGenerator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClassDefinitionTest {

    @Test
    fun parcelRoundTripKeepsFieldOrder() {
        val definition = ClassDefinition("a.B", arrayListOf("android.view.View", "java.lang.Object"), true)
        val parcel = Parcel.obtain()
        definition.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(definition, ClassDefinition.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun aesFileCipherReadsBackWhatItWrote() {
        val cipher = AesFileCipher(KeyGenerator.getInstance("AES").apply { init(128) }.generateKey())
        val file = File.createTempFile("cipher", ".bin")
        cipher.encrypt(file, "label data".toByteArray())
        assertArrayEquals("label data".toByteArray(), cipher.decrypt(file))
        // A file shorter than the IV header reads as empty.
        file.writeBytes(ByteArray(4))
        assertEquals(0, cipher.decrypt(file).size)
        file.delete()
    }
}
