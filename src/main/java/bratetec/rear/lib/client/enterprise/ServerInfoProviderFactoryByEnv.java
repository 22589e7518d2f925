/*
 * Lazily creates and caches a ServiceInfoProvider whose class name is read from the environment
 * variable named after the interface's fully qualified name.
 */
package bratetec.rear.lib.client.enterprise;

public class ServerInfoProviderFactoryByEnv
{

    private static ServiceInfoProvider provider = null;
    private static String providerImplementionName = null;

    public static ServiceInfoProvider getProvider()
    {
        if (provider == null)
        {
            // Once found, the name is kept; if the variable is unset, the name stays null and is
            // read again on the next call.
            if (providerImplementionName == null)
                providerImplementionName = System.getenv(ServiceInfoProvider.class.getName());

            if (providerImplementionName == null)
            {
                System.err.println("无法找到" + ServiceInfoProvider.class.getName() + "参数值, 确认环境变量中已配置此参数!");
                return null;
            }

            try
            {
                // Needs a no-argument constructor. On any failure provider stays null, so null is
                // returned and loading is retried on the next call.
                provider = (ServiceInfoProvider) Class.forName(providerImplementionName).newInstance();

            }
            catch (Exception e)
            {
                System.err.println("无法加载" + providerImplementionName + "类, 确认环境变量中正确配置" + ServiceInfoProvider.class.getName() + "参数!");
            }
        }
        return provider;
    }
}
