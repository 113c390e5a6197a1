/*
 * Adds to RowViewFactory a number telling rows apart; CountItem and TextItem return the type
 * passed to their constructors.
 */
package unnamed;

public interface ViewTypedItem extends RowViewFactory {
	int getViewType();
}
