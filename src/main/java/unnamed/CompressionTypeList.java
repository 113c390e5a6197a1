/*
 * The constructor adds code 0; as a plain ArrayList it can still be changed afterwards.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Single-element list holding only the NONE compression code.
 */
@SuppressWarnings("serial")
public final class CompressionTypeList extends ArrayList<Integer> {
  public CompressionTypeList() {
    this.add(CompressionType.NONE.getCode());
  }
}
