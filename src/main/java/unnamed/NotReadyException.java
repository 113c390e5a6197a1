/*
 * Unchecked, so search callers need not catch it, and it carries no message.
 */
package unnamed;

/**
 * A search call came before initSearch or after freeSearch.
 */
public class NotReadyException extends RuntimeException {
    public NotReadyException() {
        super();
    }
}
