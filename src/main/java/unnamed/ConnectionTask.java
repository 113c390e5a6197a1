package unnamed;

import dk.pelvovia.cobralib.central.CentralService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates the thread handling the dispatcher connection and message
 * receival
 */
public class ConnectionTask implements java.lang.Runnable {
   /** Reference to the main service */
   final CentralService service;
   
   /**
    * Constructor
    * @param svc
    */
   public ConnectionTask(CentralService svc) {
      service = svc;
      // Marks the service connected before run starts, so the loop is entered; clearing this flag
      // is what ends reconnection.
      CentralService.setConnected(svc, true);
   }

   /**
    * Thread body -- connects and receives messages. In case of a reset, the
    * connection is tried again after the 'timeout' has expired.
    * The bytes between STX and ETX are handed to the service.
    */
   @Override
   public void run() {
      FLog.info(CentralService.getTag(), "Creating connection");
      
      while (CentralService.isConnected(service)) {
         try {
            // The host is resolved again on every attempt.
            InetAddress addr = InetAddress.getByName(CentralService.getHost(service));
            // Kept in a local too: another task of the same service may clear the shared field.
            Socket socket = new Socket(addr, CentralService.getPort(service));
            CentralService.setSocket(service, socket);
            
            // The listener is optional and checked before every callback.
            if (CentralService.getListener(service) != null)
               CentralService.getListener(service).onConnect();
            
            // read returns characters decoded with the service's charset, not raw bytes.
            BufferedReader inReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), Charset.forName(CentralService.getCharset(service))));
            ArrayList<Byte> receiveBuffer = new ArrayList<Byte>();
   
            // The inner loop ends only when the socket is cleared, which happens on end of stream
            // or in the catch blocks.
            while (CentralService.getSocket(service) != null) {
               int c = inReader.read();
               
               switch (c) {
               case -1:
                  FLog.warning(CentralService.getTag(), "Connection has been shutdown");
                  socket.close();
                  CentralService.setSocket(service, null);
                  break;
               // STX starts a new frame; anything already buffered is dropped.
               case 0x2:
                  if (receiveBuffer.size() > 0)
                     FLog.warning(CentralService.getTag(), "received out-of-sequence STX");
                  
                  receiveBuffer.clear();
                  break;
               case 0x3:
                  // The same list is cleared right after, so the handler must copy whatever it
                  // keeps.
                  CentralService.handleReceived(service, receiveBuffer);
                  receiveBuffer.clear();
                  break;
               default:
                  // Characters above 0xFF keep only their low 8 bits, e.g. 0x141 becomes 0x41;
                  // bytes outside a frame are buffered until the next STX clears them.
                  receiveBuffer.add((byte)c);
                  break;
               }
            }
         }
         catch (UnknownHostException e) {
            CentralService.setSocket(service, null);
            e.printStackTrace();
         }
         catch (IOException e) {
            CentralService.setSocket(service, null);
         }
         
         // Cancellation is checked before waiting, so a stop does not cost one more timeout.
         if (!CentralService.isConnected(service)) // cancelled
            break;
         
         try {
            // Thread.sleep takes milliseconds.
            Thread.sleep(CentralService.getTimeout(service)); // connection lost, so try again...
         }
         catch (InterruptedException e) {
            e.printStackTrace();
         }
         
         // Fires after the wait, just before the next connection attempt.
         if (CentralService.getListener(service) != null)
            CentralService.getListener(service).onReconnect();
      }
   }
}
