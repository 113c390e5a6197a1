/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native library ships for Android
 * devices only and cannot load here). Plain android.database.Cursor, nothing more.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
