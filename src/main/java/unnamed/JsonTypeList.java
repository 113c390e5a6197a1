/*
 * Single-entry list of format codes that holds only the JSON code.
 */
package unnamed;

import java.util.ArrayList;

@SuppressWarnings("serial")
public final class JsonTypeList extends ArrayList<Integer> {
  public JsonTypeList() {
    this.add(FormatType.JSON.getCode());
  }
}
