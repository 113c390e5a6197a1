/*
 * A data holder for a user's id, name, password hash, label and license plates. It also has a
 * static helper that returns the SHA-1 of a UTF-8 string as lowercase hex. The id is fixed at
 * construction, and the other fields are set through setters or the full constructor.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

public class User {

    private String userId;
    private String username;
    private String passwordHash;
    private String label;
    /**
     * A raw List. getLicensePlates returns it as List<TextValue> without any check, so callers
     * that iterate it expect TextValue elements.
     */
    private List licensePlates = new ArrayList();
    private TextValue licensePlate;
    private int carId = 0;

    public User(String userId) {
        this.userId = userId;
    }

    public User(String userId, String username, String passwordHash, String label, List licensePlates, TextValue licensePlate) {
        this(userId);
        setUsername(username);
        setPasswordHash(passwordHash);
        this.label = label;
        setLicensePlate(licensePlate);
        // Replaces the default empty list with the argument, which may be null.
        setLicensePlates(licensePlates);
    }

    public String getUserId() {
        return userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public String getLabel() {
        return label;
    }

    public void setLicensePlate(TextValue licensePlate) {
        this.licensePlate = licensePlate;
    }

    public TextValue getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlates(List licensePlates) {
        this.licensePlates = licensePlates;
    }

    public List<TextValue> getLicensePlates() {
        return this.licensePlates;
    }

    /**
     * Car number; 0 until known (the central's login reply gives it to the taximeter).
     */
    public int getCarId() {
        return carId;
    }

    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            // %02x prints each byte as two lowercase hex digits, treating it as unsigned: -1
            // becomes ff and 10 becomes 0a.
            formatter.format("%02x", b);
        }
        String hex = formatter.toString();
        formatter.close();
        return hex;
    }

    /**
     * Returns a 40-character lowercase hex digest, or an empty string if SHA-1 or UTF-8 is
     * unavailable.
     */
    public static String sha1(String s) {
        String sha1 = "";
        try
        {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.reset();
            // Encodes the input as UTF-8 so the digest does not depend on the platform's default
            // charset.
            crypt.update(s.getBytes("UTF-8"));
            sha1 = toHex(crypt.digest());
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return sha1;
    }
}
