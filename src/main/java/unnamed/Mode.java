package unnamed;

/**
 * Codes are fixed per constant, and lookup goes by code, not by ordinal.
 */
public enum Mode {

    NONE(0);

    private int code;
    Mode(int code){
        this.code = code;
    }

    /**
     * Unknown codes fall back to NONE rather than throwing.
     */
    public static Mode fromCode(int code){
        for(final Mode t : values()){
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
