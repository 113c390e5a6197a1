/*
 * File name filter that accepts names starting with "message" and ending in ".json", ignoring
 * case, so "Message_1.JSON" passes but "messages.txt" does not.
 */
package unnamed;

import dk.pelvovia.cobra.central.CentralCobra;

import java.io.File;
import java.io.FilenameFilter;

public class MessageFileFilter implements FilenameFilter {
    final CentralCobra cobra;

    public MessageFileFilter(CentralCobra owner) {
      this.cobra = owner;
    }

    @Override
    public boolean accept(File dir, String name) {
      String aname = name.toLowerCase();
      return aname.startsWith("message") && aname.endsWith(".json");
    }
  }
