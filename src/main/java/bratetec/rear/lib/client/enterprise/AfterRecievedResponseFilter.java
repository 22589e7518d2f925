/*
 * Prints the "test" property of the request to standard output after each response arrives;
 * RearClientBuilder and RearClientBuilderByEnv register it on every proxy they build.
 */
package bratetec.rear.lib.client.enterprise;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class AfterRecievedResponseFilter implements ClientResponseFilter
{
    @Override
    public void filter(ClientRequestContext clientRequestContext, ClientResponseContext clientResponseContext) throws IOException
    {
        // If no "test" property was set on the request, getProperty returns null and the line
        // reads "after filter:null".
        System.out.println("after filter:" + clientRequestContext.getProperty("test"));
    }
}
