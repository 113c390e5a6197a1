/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException: thrown where
 * android.database.sqlite throws its own SQLiteException.
 */
package net.sqlcipher.database;

public class SQLiteException extends RuntimeException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
