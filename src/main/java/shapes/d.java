/*
 * Declares one method, a, returning a Class, on top of o6.d.
 */
package shapes;

public interface d extends o6.d {
    Class a();
}
