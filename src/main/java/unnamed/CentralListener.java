package unnamed;

/**
 * Used by CentralService to notify parent about actions
 */
public interface CentralListener {
   /** The connection has connected */
   public void onConnect();
   
   /** The connection is about to be re-established */
   public void onReconnect();
   
   /** Connection has been closed */
   public void onDisconnect();
   
   /**
    * A text message has been received
    * @param text
    */
   public void onReceive(String text);
}
