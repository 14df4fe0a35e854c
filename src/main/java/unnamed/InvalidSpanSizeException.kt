/*
 * Thrown for a span size outside 1 to maxSpanSize, naming both numbers.
 */
package unnamed

class InvalidSpanSizeException(spanSize: Int, maxSpanSize: Int) :
    RuntimeException("Invalid item span size: $spanSize. Span size must be in the range: (1...$maxSpanSize)")
