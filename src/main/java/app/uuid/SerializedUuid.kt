/*
 * Holds a Uuid as two longs for Java serialization and turns back into a Uuid through readResolve
 * after reading.
 */
package app.uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

class SerializedUuid(): Externalizable {
    var mostSignificantBits = 0L
    var leastSignificantBits = 0L

    @Suppress("unused")
    private fun readResolve(): Any {
        // An all-zero pair resolves to Uuid.ZERO instead of a new instance.
        if(mostSignificantBits == 0L && leastSignificantBits == 0L)
            return Uuid.ZERO
        return Uuid(mostSignificantBits, leastSignificantBits)
    }

    override fun readExternal(inp: ObjectInput) {
        // Must read in the same order writeExternal writes, most significant first.
        mostSignificantBits = inp.readLong()
        leastSignificantBits = inp.readLong()
    }

    override fun writeExternal(out: ObjectOutput) {
        out.writeLong(mostSignificantBits)
        out.writeLong(leastSignificantBits)
    }

}
