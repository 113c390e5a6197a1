/*
 * Payload encryption kinds with numeric codes; fromCode maps received codes back.
 */
package unnamed;

public enum EncryptionType {

    NONE(0),
    BLOWFISH(1);

    private int code;
    EncryptionType(int code){
        this.code = code;
    }

    /**
     * Unknown codes, for example 5, fall back to NONE without failing.
     */
    public static EncryptionType fromCode(int code){
        for(final EncryptionType t : values()){
            if(t.getCode() == code){
                return t;
            }
        }
        return NONE;
    }

    public int getCode(){
        return code;
    }
}
