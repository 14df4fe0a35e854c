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
    // True when an edge lines up and the two spans on the other axis meet.
    return ((right == rect.left || left == rect.right) && top <= rect.bottom && bottom >= rect.top) ||
            ((top == rect.bottom || bottom == rect.top) && left <= rect.right && right >= rect.left)
}
