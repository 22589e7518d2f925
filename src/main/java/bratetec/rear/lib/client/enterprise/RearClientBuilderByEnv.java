/*
 * Builds CXF JAX-RS client proxies like RearClientBuilder, but the target address comes from a
 * provider whose class is named in an environment variable, so no servlet container is needed.
 */
package bratetec.rear.lib.client.enterprise;

import com.fasterxml.jackson.jaxrs.json.JacksonJaxbJsonProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.apache.cxf.jaxrs.provider.MultipartProvider;

public class RearClientBuilderByEnv
{
    private static final ClientSecurityFilter securityFilter = new ClientSecurityFilter();
    private static final JacksonJaxbJsonProvider jsonProvider = new JacksonJaxbJsonProvider();
    private static final MultipartProvider multipartProvider = new MultipartProvider();
    private static final BeforeSendRequestFilter beforeSendFilter = new BeforeSendRequestFilter();
    private static final AfterRecievedResponseFilter afterReceivedFilter = new AfterRecievedResponseFilter();

    public static <T> T build(Class<T> defineClass)
    {
        // ServerInfoProviderFactoryByEnv caches the provider after its first successful load, so
        // later builds reuse it. A missing variable or an unloadable class yields null, and then
        // the JVM exits with -1 instead of returning a proxy.
        ServiceInfoProvider infoProvider = ServerInfoProviderFactoryByEnv.getProvider();
        if (infoProvider == null)
        {
            System.err.println("asdfasdf");
            System.exit(-1);
        }
        List<Object> providers = new ArrayList<Object>();
        providers.add(multipartProvider);
        providers.add(jsonProvider);

        providers.add(beforeSendFilter);
        providers.add(securityFilter);
        providers.add(afterReceivedFilter);
        return JAXRSClientFactory.create(infoProvider.getTarget(), defineClass, providers);
    }
}
