/*
 * Exposes the Java annotations carried by an element as a read-only list.
 */
package unnamed

import java.lang.annotation.Annotation

public interface Annotated {

    public val annotations: List<Annotation>
}
