/*
 * An inclusive Int range with step 1, where start and endInclusive mirror first and last, and any
 * range with first above last is empty.
 */
package unnamed

public class IntRange(start: Int, endInclusive: Int) : IntStepRange(start, endInclusive, 1), BoundedRange<Int> {

    public override val start: Int get() = first

    public override val endInclusive: Int get() = last

    /**
     * All empty ranges are equal whatever their bounds, so 5..1 equals 1..0; otherwise both bounds
     * must match.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && (other as IntStepRange).isEmpty() ||
                first == (other as IntStepRange).first && last == (other as IntStepRange).last)
    }

    /**
     * Every empty range hashes to -1 to match equals; 2..5 hashes to 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * first + last
    }

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    /**
     * Comparing the bounds directly means an empty range contains no value.
     */
    public operator fun contains(value: Int): Boolean = first <= value && value <= last

    public companion object {
        private val EMPTY = IntRange(1, 0)
        public fun getEmpty(): IntRange { return EMPTY }

    }
}
