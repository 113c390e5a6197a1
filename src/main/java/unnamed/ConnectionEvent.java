/*
 * Connection event kinds, each with a fixed code from 1 to 4.
 */
package unnamed;

public enum ConnectionEvent {

    CONNECT(1),
    DISCONNECT(2),
    RECONNECT(3),
    DATA(4);

    private int code;
    ConnectionEvent(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
