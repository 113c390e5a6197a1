package unnamed;

import java.util.ArrayList;

/**
 * Single-element list holding only the NONE mode code.
 */
@SuppressWarnings("serial")
public final class NoneTypeList extends ArrayList<Integer> {
  public NoneTypeList() {
    this.add(Mode.NONE.getCode());
  }
}
