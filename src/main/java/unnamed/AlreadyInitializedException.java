/*
 * Checked exception with no message or cause, signalling a repeated setup call.
 */
package unnamed;

/**
 * initSearch was called while the search trie is still set up.
 */
public class AlreadyInitializedException extends Exception {
    public AlreadyInitializedException() {
        super();
    }
}
