/*
 * Binder holding a TaximeterService, so code in this package that receives the binder can reach
 * the service.
 */
package unnamed;

import android.os.Binder;

import dk.pelvovia.cobra.com.TaximeterService;

public class ServiceBinder extends Binder {

    final TaximeterService service;

    public ServiceBinder(TaximeterService service) {
        super();
        this.service = service;
    }
}
