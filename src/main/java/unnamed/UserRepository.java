/*
 * Loads and saves User records through the ConfigStore singleton. License plates are stored as
 * separate car entries keyed by the user id.
 */
package unnamed;

import android.content.Context;


public class UserRepository {
    private static final String TAG = UserRepository.class.getSimpleName();
    private Context context = null;

    public UserRepository(Context context) {
        this.context = context;
        // Obtains the store once at construction and discards the result; each later call fetches
        // it again.
        ConfigStore.getInstance(this.context);
    }

    public User loadUser(String userId) {
        User user = ConfigStore.getInstance(this.context).findUserConfig(userId);
        if (user != null) {
            // Plates are loaded separately and replace whatever list the stored user carried.
            user.setLicensePlates(ConfigStore.getInstance(context).findCars(user.getUserId()));
        }
        return user;
    }

    public void saveUser(User user) {
        ConfigStore.getInstance(this.context).saveUserConfig(user);
        // Each plate is saved as its own car entry after the user. A null list saves only the user
        // record.
        if (user.getLicensePlates() != null) {
            for (TextValue value : user.getLicensePlates()) {
                ConfigStore.getInstance(this.context).saveCar(user.getUserId(), value);
            }
        }
    }
}
