/*
 * A base type whose isActive reports false unless a subclass overrides it.
 */
package unnamed;

public abstract class Toggleable {
    public boolean isActive() {
        return false;
    }
}
