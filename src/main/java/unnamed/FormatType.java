package unnamed;

public enum FormatType {

    NONE(0),
    JSON(1);

    private int code;
    FormatType(int code){
        this.code = code;
    }

    /**
     * Unknown codes fall back to JSON, not NONE as in CompressionType and EncryptionType.
     */
    public static FormatType fromCode(int code){
        for(final FormatType t : values()){
            if(t.getCode() == code){
                return t;
            }
        }
        return JSON;
    }

    public int getCode(){
        return code;
    }
}
