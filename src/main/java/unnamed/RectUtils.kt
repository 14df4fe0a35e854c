package unnamed

import android.graphics.Rect

/**
 * Checks if two rectangles have any intersections.
 *
 * @param rect the rectangle to check for intersections with
 * @return `true` if the rectangles intersect, `false` otherwise
 */
fun Rect.intersects(rect: Rect): Boolean {
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom
    // Rect.intersects is strict, so rectangles that only share an edge do not intersect.
    return intersects(left, top, right, bottom)
}

/**
 * Checks if two Rect objects are touching each other.
 *
 * @param rect the Rect object to compare with
 * @return true if the Rect objects are touching each other, false otherwise
 */
fun Rect.isTouching(rect: Rect): Boolean {
    // True when any edge lines up, even if the rectangles are far apart on the other axis.
    return (right == rect.left ||
            top == rect.bottom ||
            left == rect.right ||
            bottom == rect.top)
}
