/*
 * Adds only Serializable to RandomProvider and declares no members.
 */
package random;

import java.io.Serializable;

public final class SerializableRandomProvider extends RandomProvider implements Serializable {
}
