/*
 * Builds packets from headers read through a y_2 input. Each header is loaded into an F1_2, and
 * its lacing values are summed in runs. Each run's bytes are appended to payload until a run ends
 * with a value other than 255. segmentIndex holds the next lacing entry to use, with -1 meaning a
 * new header is needed, and sumLacing leaves the length of its last run in lacingCount. Because of
 * this shared state, readPacket calls must come in sequence on one instance.
 */
package app.data;

import com.google.android.gms.internal.ads.F1_2;
import com.google.android.gms.internal.ads.Lo;
import com.google.android.gms.internal.ads.y_2;
import com.google.android.gms.internal.ads.zzbo;

import java.io.EOFException;

public final class PacketReader {
	public final Object header;
	public final Object payload;
	public boolean continued;
	public int lacingCount,segmentIndex;

	public PacketReader() {
		this.header = new F1_2();
		this.payload = new Lo(0, new byte[65025]);
		// -1 makes the first readPacket call read a header before it touches any lacing values.
		this.segmentIndex = -1;
	}

	public final boolean readPacket(y_2 input) throws zzbo {
		final F1_2 header = (F1_2) this.header;
		final Lo payload = (Lo) this.payload;
		// continued is still true from the previous finished packet, so payload.f(0) is called
		// before the next packet is collected.
		if (this.continued) {
			this.continued = false;
			payload.f(0);
		}
		while (!this.continued) {
			if (this.segmentIndex < 0) {
				// If either header call returns false, no packet is returned and segmentIndex
				// stays -1.
				if (!header.b(input, -1L) || !header.a(input, true)) {
					return false;
				}
				int segmentIndex = 0;
				int headerSize = header.d;
				// When bit 0 of header.a is set and nothing is buffered yet, the first lacing run
				// is added to headerSize and reading starts after it. Those bytes then go to
				// input.l with the header instead of into payload.
				if ((header.a & 1) == 1 && payload.c == 0) {
					headerSize += this.sumLacing(0);
					segmentIndex = this.lacingCount;
				}
				try {
					// the input may throw EOFException without declaring it
					if (false) {
						throw (EOFException) null;
					}
					input.l(headerSize);
					this.segmentIndex = segmentIndex;
				} catch (EOFException ignored) {
					return false;
				}
			}
			// sumLacing also sets lacingCount, so segmentCount is the index just past this run.
			int bodyLength = this.sumLacing(this.segmentIndex);
			int segmentCount = this.segmentIndex + this.lacingCount;
			// A run that sums to zero reads nothing and leaves continued as it was, so the loop
			// simply moves on.
			if (bodyLength > 0) {
				// payload.d is called with the new total before the bytes are read at offset
				// payload.c into payload.a, and payload.h is called with the same total
				// afterwards.
				payload.d(payload.c + bodyLength);
				try {
					if (false) {
						throw (EOFException) null;
					}
					input.K(
					payload.a,
					payload.c,
					bodyLength,
					false
					);
				} catch (EOFException ignored) {
					return false;
				}
				payload.h(payload.c + bodyLength);
				// a final lacing value of 255 means the packet goes on in the next segment
				this.continued = header.f[segmentCount - 1] != 255;
			}
			// Once all header.c entries are used, segmentIndex becomes -1 so the next pass reads
			// another header.
			if (segmentCount == header.c) {
				segmentCount = -1;
			}
			this.segmentIndex = segmentCount;
		}
		return true;
	}

	/**
	 * Sums values from startIndex while each is 255, including the first value that is not 255.
	 * For example, [255, 255, 10] from 0 gives 520 with lacingCount 3. A start at or past header.c
	 * gives 0 with lacingCount 0.
	 */
	public int sumLacing(final int startIndex) {
		final F1_2 header = (F1_2) this.header;
		int bodyLength = 0, value;
		this.lacingCount = 0;
		do {
			int newIndex = startIndex + this.lacingCount;
			if (newIndex >= header.c) {
				break;
			}
			value = header.f[newIndex];
			bodyLength += value;
			this.lacingCount++;
		} while (value == 255);
		return bodyLength;
	}

	/**
	 * A null key is rejected unless loadType is REFRESH.
	 */
	public PacketReader(LoadType loadType, Object key, int segmentIndex, boolean continued, int lacingCount) {
		this.header = loadType;
		this.payload = key;
		this.segmentIndex = segmentIndex;
		this.continued = continued;
		this.lacingCount = lacingCount;
		if (loadType != LoadType.REFRESH && key == null) {
			throw new IllegalArgumentException("Key must be non-null for prepend/append");
		}
	}
}
