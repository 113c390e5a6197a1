/*
 * Enum of compression codes with a lookup by code; NONE, with code 0, is the only constant.
 */
package unnamed;

/**
 * Codes are fixed per constant, and lookup goes by code, not by ordinal.
 */
public enum CompressionType {

    NONE(0);

    private int code;
    CompressionType(int code){
        this.code = code;
    }

    /**
     * Unknown codes fall back to NONE rather than throwing.
     */
    public static CompressionType fromCode(int code){
        // fromCode(0) and fromCode(5) both return NONE, since it is both the sole match and the
        // fallback.
        for(final CompressionType t : values()){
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
