/*
 * Starts embedded Jetty on PORT, serving UploadCenterServer through the CXF JAX-RS servlet with
 * Jackson for JSON, and names LocalProvider to the library through a context init parameter read
 * by the ServiceInfoProviderFactory listener. main then calls the center through a
 * RearClientBuilder proxy, sending a JSON message and a multipart upload. It calls it again
 * through a RearClientBuilderByEnv proxy and prints each ReturnMessage. The last reply is written
 * with object2File, and the finally block stops the server even when a call fails.
 */
package example;

import bratetec.rear.lib.client.enterprise.BeforeSendRequestFilter;
import bratetec.rear.lib.client.enterprise.RearClientBuilder;
import bratetec.rear.lib.client.enterprise.RearClientBuilderByEnv;
import bratetec.rear.lib.client.enterprise.ReturnMessage;
import bratetec.rear.lib.client.enterprise.ServiceInfoProvider;
import bratetec.rear.lib.client.enterprise.ServiceInfoProviderFactory;
import com.fasterxml.jackson.jaxrs.json.JacksonJaxbJsonProvider;

import java.io.File;

import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.servlet.CXFNonSpringJaxrsServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import uploadcenter.UploadCenterApi;
import uploadcenter.UploadCenterServer;

/**
 * Example host: a web application on embedded Jetty that registers the library as a web.xml
 * would, serves the stand-in upload center beside it and calls it through both builders.
 */
public class RearExample
{
    /** The port of the upload center on this machine, from the setting rear.example.port. */
    static final int PORT = Integer.getInteger("rear.example.port", 8089);

    /** The caller's provider, named to the library by its class name. */
    public static class LocalProvider implements ServiceInfoProvider
    {
        public String getTarget()
        {
            return "http://localhost:" + PORT;
        }

        public String getKey()
        {
            return "example-key";
        }

        public String getSecret()
        {
            return "example-secret";
        }
    }

    public static Server start() throws Exception
    {
        ServletContextHandler context = new ServletContextHandler();
        context.setInitParameter(ServiceInfoProvider.class.getName(), LocalProvider.class.getName());
        context.addEventListener(new ServiceInfoProviderFactory());
        ServletHolder center = context.addServlet(CXFNonSpringJaxrsServlet.class, "/*");
        center.setInitParameter("jaxrs.serviceClasses", UploadCenterServer.class.getName());
        center.setInitParameter("jaxrs.providers", JacksonJaxbJsonProvider.class.getName());
        Server server = new Server(PORT);
        server.setHandler(context);
        server.start();
        return server;
    }

    private static void print(String call, ReturnMessage reply)
    {
        System.out.println(call + ": " + reply.getMsgkey() + ", " + reply.getMsgref() + ", " + reply.getStatus());
    }

    public static void main(String[] args) throws Exception
    {
        Server server = start();
        try
        {
            UploadCenterApi api = RearClientBuilder.build(UploadCenterApi.class);
            ReturnMessage reply = api.send(new ReturnMessage().setMsgkey("hello").setMsgref("json").setStatus(Response.Status.ACCEPTED));
            print("send", reply);
            // These 19 bytes come back as msgref "19 bytes".
            reply = api.upload("some data to upload".getBytes("UTF-8"));
            print("upload", reply);

            // This builder takes its provider from an environment variable named after
            // ServiceInfoProvider, and the test shows the JVM exiting with 255 when it is unset.
            reply = RearClientBuilderByEnv.build(UploadCenterApi.class).send(new ReturnMessage().setMsgkey("env").setMsgref("by env").setStatus(Response.Status.OK));
            print("send by env", reply);

            // This path is relative to the working directory, and if target is missing,
            // object2File prints a message instead of throwing.
            File file = new File("target", "reply.kryo");
            BeforeSendRequestFilter.object2File(reply, file.getPath());
            System.out.println("written: " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
        }
        finally
        {
            server.stop();
        }
    }
}
