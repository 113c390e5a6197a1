/*
 * Fixed list of the encryption type codes on offer, with NONE first and BLOWFISH second.
 */
package unnamed;

import java.util.ArrayList;

@SuppressWarnings("serial")
public final class EncryptionTypeList extends ArrayList<Integer> {
  public EncryptionTypeList() {
    this.add(EncryptionType.NONE.getCode());
    this.add(EncryptionType.BLOWFISH.getCode());
  }
}
