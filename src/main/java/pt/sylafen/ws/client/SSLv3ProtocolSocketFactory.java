/*
 * Creates SSL sockets through the Commons HttpClient parent factory, then limits each socket's
 * enabled protocols to the supported ones whose names start with TLS, so older SSL protocols are
 * switched off.
 */
package pt.sylafen.ws.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;

public class SSLv3ProtocolSocketFactory extends SSLProtocolSocketFactory
{
   @Override
   public Socket createSocket(String host, int port,
                              InetAddress clientHost, int clientPort, HttpConnectionParams params)
         throws IOException, UnknownHostException, ConnectTimeoutException
   {
      SSLSocket socket = (SSLSocket) super.createSocket(host, port, clientHost, clientPort, params);
      List<String> protocols = new ArrayList<String>();
      for (String protocol : socket.getSupportedProtocols())
      {
         // Prefix match on the supported list: of SSLv3, TLSv1 and TLSv1.2 only the last two stay
         // enabled; if none match, an empty array is set.
         if (protocol.startsWith("TLS"))
         {
            protocols.add(protocol);
         }
      }
      socket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
      return socket;
   }
}
