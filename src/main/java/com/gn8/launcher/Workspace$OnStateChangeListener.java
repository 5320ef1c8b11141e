/*
 * Declares an interface with no methods, so an implementer has nothing to provide.
 */
package com.gn8.launcher;

public interface Workspace$OnStateChangeListener {
}
