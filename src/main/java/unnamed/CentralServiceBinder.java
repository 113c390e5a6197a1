/*
 * Binder that keeps the CentralService it was constructed with in a package-visible field.
 */
package unnamed;

import android.os.Binder;

import dk.pelvovia.cobralib.central.CentralService;

public class CentralServiceBinder extends Binder {
   final CentralService service;
   
   public CentralServiceBinder(CentralService svc) {
      service = svc;
   }
}
