/*
 * Pairs abstract read methods, left to subclasses, with concrete helpers. These are ZigZag
 * decoding, building an MB over a byte range, a closed flag taken from the PendingQueue held in
 * store, and a 64-byte little-endian block built from readPackedInts. Only the constructor that
 * takes a type creates that queue. The no-argument constructor leaves store null and type 0.
 */
package app.data;

import app.continuation.Continuation;

import com.google.android.gms.internal.ads.JB;
import com.google.android.gms.internal.ads.MB;
import com.google.android.gms.internal.ads.Oy;
import com.google.android.gms.internal.ads.rt;
import com.google.android.gms.internal.ads.zzgyn;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ProtoReader {
    public Object store;
	public int type;
    /**
     * The low bit gives the sign and the remaining bits the magnitude. For example, 4 gives 2 ^ 0
     * = 2, and 3 gives 1 ^ -1 = -2.
     */
    public static int decodeZigZag32(int n) {
        return ((n >>> 1) ^ -(n & 1));
    }
    public abstract String readString();
    /**
     * 64-bit form of decodeZigZag32. For example, 5 gives 2 ^ -1 = -3.
     */
    public static long decodeZigZag64(long n) {
        return ((n >>> 1) ^ -(n & 1L));
    }
    public abstract int readTag();
    public abstract JB readBytes();
    public ProtoReader(int type) {
        rt.u("type", type);
		this.type = type;
        final CacheCleaners preClose = CacheCleaners.CLOSE_ACTION;
        // The consumer is CacheCleaners.CLOSE_ACTION, and the flush condition is a
        // LambdaDispatcher bound to this reader. isClosed becomes true once that queue has been
        // flushed.
        this.store = new PendingQueue(new LambdaDispatcher(this, 0), preClose);
    }
    public ProtoReader() {
    }
    public abstract String readStringRequireUtf8();
    public abstract Object readMessage(final Object p0);
    public static MB newCodedInput(
        final byte[] array,
        final int startPos,
        final int endPos,
        final boolean immutable
    ) {
        final MB codedInput = new MB(array, startPos, endPos);
        // A zzgyn from the setup call is rethrown wrapped in an unchecked
        // IllegalArgumentException, so callers need not declare it.
        try {
            codedInput.o(endPos);
            return codedInput;
        }
        catch (zzgyn e) {
            throw new IllegalArgumentException(e);
        }
    }
    public abstract int readEnum();
    public abstract Object readMessageOf(final PacketReader p0, final Continuation p1);
    public abstract double readDouble();
    public abstract float readFloat();
    public abstract long readUInt64();
    public abstract long readInt64();
    public abstract int readInt32();
    public abstract int pushLimit(final int p0) throws zzgyn;
    public abstract long readFixed64();
    public abstract int readFixed32();
    public abstract boolean readBool();
    public abstract int readUInt32();
    public abstract int readSFixed32();
    public abstract long readSFixed64();
    public abstract int readSInt32();
    public abstract long readSInt64();
    public abstract int getBytesUntilLimit();
    public abstract boolean isAtEnd();
    public abstract int getTotalBytesRead();
    public abstract void setLastTag(final int p0);
	public abstract void checkLastTagWas() throws zzgyn;
    public abstract int[] readPackedInts(final int[] p0, final int p1);
    /**
     * Casts store to PendingQueue, so it relies on the type-taking constructor having created it.
     */
    public boolean isClosed() {
		return ((PendingQueue)this.store).closed;
	}
    /**
     * Takes the ints from readPackedInts and passes a clone of them to Oy.b. Each of the first 16
     * clone words is then added back into the block, with int overflow wrapping. The result is
     * written little-endian into a new 64-byte buffer whose position stays 0. The block must hold
     * at least 16 ints.
     */
    public ByteBuffer keystreamBlock(final int counter, final byte[] nonce) {
        final int[] block = this.readPackedInts(Oy.d(nonce), counter);
        final int[] keystream = block.clone();
        Oy.b(keystream);
        // add the initial state back onto the permuted state
        for (int i = 0; i < 16; ++i) {
            final int[] array2 = block;
            final int n = i;
            array2[n] += keystream[i];
        }
        final ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asIntBuffer().put(block, 0, 16);
        return buffer;
    }
}
