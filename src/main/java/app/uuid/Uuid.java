/*
 * Holds a 128-bit identifier as two longs, compares and hashes by value, and prints it in the
 * usual hyphenated hexadecimal form. When written through Java serialization it replaces itself
 * with a SerializedUuid that carries both halves.
 */
package app.uuid;

import app.graphics.BitmapSizing;
import app.text.TextEncoding;

import java.io.Serializable;
import java.nio.charset.Charset;

public final class Uuid implements Serializable {
  public static final Uuid ZERO = new Uuid(0, 0);

  public final long leastSignificantBits;
  public final long mostSignificantBits;

  public Uuid(long mostSignificantBits, long leastSignificantBits) {
    this.mostSignificantBits = mostSignificantBits;
    this.leastSignificantBits = leastSignificantBits;
  }

  private final Object writeReplace() {
    SerializedUuid serializedUuid = new SerializedUuid();
    serializedUuid.mostSignificantBits = mostSignificantBits;
    serializedUuid.leastSignificantBits = leastSignificantBits;
    return serializedUuid;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return (obj instanceof Uuid) && mostSignificantBits == ((Uuid) obj).mostSignificantBits && leastSignificantBits == ((Uuid) obj).leastSignificantBits;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    // Both halves are folded into one int: XOR them, then XOR the low and high 32 bits. For
    // example, most 0x100000002 and least 0 give bits 0x100000002 and a hash of 2 ^ 1 = 3.
    long bits = mostSignificantBits ^ leastSignificantBits;
    return ((int) bits) ^ ((int) (bits >> 32));
  }

  @Override // java.lang.Object
  public final String toString() {
    // 8-4-4-4-12 hex layout, with '-' (45) between the groups
    byte[] bytes = new byte[36];
    long leastBits = leastSignificantBits;
    // Groups fill offsets 0-7, 9-12, 14-17, 19-22 and 24-35. The last group comes from the low 48
    // bits of leastBits and the fourth group from its top 16 bits. The first three groups come
    // from bits 32-63, 16-31 and 0-15 of mostBits.
    BitmapSizing.writeHex(leastBits, bytes, 24, 6);
    bytes[23] = 45;
    BitmapSizing.writeHex(leastBits >>> 48, bytes, 19, 2);
    bytes[18] = 45;
    long mostBits = mostSignificantBits;
    BitmapSizing.writeHex(mostBits, bytes, 14, 2);
    bytes[13] = 45;
    BitmapSizing.writeHex(mostBits >>> 16, bytes, 9, 2);
    bytes[8] = 45;
    BitmapSizing.writeHex(mostBits >>> 32, bytes, 0, 4);
    Charset charset = TextEncoding.CHARSET;
    return new String(bytes, charset);
  }
}
