/*
 * Client request filter run on each outgoing request of the built proxies; it prints a marker line
 * and leaves the request unchanged.
 */
package bratetec.rear.lib.client.enterprise;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class ClientSecurityFilter implements ClientRequestFilter
{
    @Override
    public void filter(ClientRequestContext clientRequestContext) throws IOException
    {
        System.out.println("security filter");
    }
}
