/*
 * Builds CXF JAX-RS client proxies for a given service interface. The target address comes from
 * the provider held by the servlet listener ServiceInfoProviderFactory. Every proxy gets the same
 * static JSON, multipart and filter instances.
 */
package bratetec.rear.lib.client.enterprise;

import com.fasterxml.jackson.jaxrs.json.JacksonJaxbJsonProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.apache.cxf.jaxrs.provider.MultipartProvider;

public class RearClientBuilder
{
    private static final ClientSecurityFilter securityFilter = new ClientSecurityFilter();
    private static final JacksonJaxbJsonProvider jsonProvider = new JacksonJaxbJsonProvider();
    private static final MultipartProvider multipartProvider = new MultipartProvider();
    private static final BeforeSendRequestFilter beforeSendFilter = new BeforeSendRequestFilter();
    private static final AfterRecievedResponseFilter afterReceivedFilter = new AfterRecievedResponseFilter();

    /**
     * The servlet listener must have initialized first; otherwise getProvider returns null and the
     * whole JVM exits with status -1. Body providers are listed first, then the before-send,
     * security and after-receive filters.
     */
    public static <T> T build(Class<T> defineClass)
    {
        ServiceInfoProvider infoProvider = ServiceInfoProviderFactory.getProvider();
        if (infoProvider == null)
        {
            System.err.println("无法获取到数据上传中心服务器信息, 业务即将停止.");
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
