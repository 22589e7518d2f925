/*
 * Servlet context listener that reads a provider class name from the context init parameter named
 * after ServiceInfoProvider. At startup it instantiates that class reflectively and keeps it in a
 * static field for RearClientBuilder.
 */
package bratetec.rear.lib.client.enterprise;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ServiceInfoProviderFactory implements ServletContextListener
{
    private static ServiceInfoProvider provider = null;
    private static String providerImplementionName = null;

    /**
     * Returns null until contextInitialized has run successfully.
     */
    public static ServiceInfoProvider getProvider()
    {
        return provider;
    }

    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent)
    {
        // The name is read again on every initialization, but a provider that already exists is
        // kept and not replaced.
        providerImplementionName = servletContextEvent.getServletContext().getInitParameter(ServiceInfoProvider.class.getName());

        if (provider == null)
        {
            if (providerImplementionName == null)
            {
                System.err.println("无法找到" + ServiceInfoProvider.class.getName() + "参数值, 确认web.xml中已配置此参数!");
                // A missing parameter, or a class that cannot be loaded, ends the whole JVM, not
                // just this web application.
                System.exit(-1);
            }

            try
            {
                provider = (ServiceInfoProvider) Class.forName(providerImplementionName).newInstance();

            }
            catch (Exception e)
            {
                System.err.println("无法加载" + providerImplementionName + "类, 确认web.xml中正确配置" + ServiceInfoProvider.class.getName() + "参数!");
                System.exit(-1);
            }
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent)
    {

    }
}
