package bratetec.rear.lib.client.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;

import example.RearExample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Scanner;

import javax.ws.rs.core.Response;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uploadcenter.UploadCenterApi;

/**
 * The library as the example's web application joins it: the listener and the environment
 * variable name the provider, and the proxies call the stand-in upload center on this machine.
 */
public class RearClientTest
{
    private static Server host;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startHost() throws Exception
    {
        host = RearExample.start();
    }

    @AfterClass
    public static void stopHost() throws Exception
    {
        host.stop();
    }

    /** Runs call with System.out and System.err going to one buffer, and returns what they got. */
    private static String printed(Runnable call) throws Exception
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true, "UTF-8");
        System.setOut(capture);
        System.setErr(capture);
        try
        {
            call.run();
        }
        finally
        {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString("UTF-8").replace(System.lineSeparator(), "\n");
    }

    @Test
    public void listenerProviderProxyCarriesJsonAndMultipartThroughTheFilters() throws Exception
    {
        assertTrue(ServiceInfoProviderFactory.getProvider() instanceof RearExample.LocalProvider);
        final UploadCenterApi api = RearClientBuilder.build(UploadCenterApi.class);
        // The upload goes first, so the server's one-time start-up log is not among the filter lines.
        assertEquals("1234 bytes", api.upload(new byte[1234]).getMsgref());
        final ReturnMessage[] reply = new ReturnMessage[1];
        String log = printed(new Runnable()
        {
            public void run()
            {
                reply[0] = api.send(new ReturnMessage().setMsgkey("key").setMsgref("ref").setStatus(Response.Status.CREATED));
            }
        });
        assertTrue(log, log.contains("before filter\nsecurity filter\nafter filter:null\n"));
        assertEquals("key", reply[0].getMsgkey());
        assertEquals("received ref", reply[0].getMsgref());
        assertSame(Response.Status.CREATED, reply[0].getStatus());
    }

    /**
     * The example in a JVM of its own, with the variable set by ProcessBuilder (surefire starts
     * its JVM through /bin/sh, which drops variables with dots in their names), then without it.
     */
    @Test
    public void environmentProviderProxyReachesTheCenter() throws Exception
    {
        ProcessBuilder example = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Drear.example.port=8090", RearExample.class.getName());
        example.environment().put(ServiceInfoProvider.class.getName(), RearExample.LocalProvider.class.getName());
        Process process = example.redirectErrorStream(true).start();
        String log = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(log, 0, process.waitFor());
        assertTrue(log, log.contains("send by env: env, received by env, OK"));

        // Without the variable there is no provider: the JVM stops as RearClientBuilder stops it.
        example.environment().remove(ServiceInfoProvider.class.getName());
        process = example.start();
        log = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(log, 255, process.waitFor());
        assertTrue(log, log.contains("asdfasdf"));
    }

    @Test
    public void object2FileWritesWhatKryoReadsBackAndOnlyReportsAFailure() throws Exception
    {
        final ReturnMessage message = new ReturnMessage().setMsgkey("key").setMsgref("ref").setStatus(Response.Status.ACCEPTED);
        File file = folder.newFile();
        BeforeSendRequestFilter.object2File(message, file.getPath());
        Input input = new Input(new FileInputStream(file));
        ReturnMessage read = new Kryo().readObject(input, ReturnMessage.class);
        input.close();
        assertEquals("key", read.getMsgkey());
        assertEquals("ref", read.getMsgref());
        assertSame(Response.Status.ACCEPTED, read.getStatus());

        final File missing = new File(folder.getRoot(), "missing/message.kryo");
        String log = printed(new Runnable()
        {
            public void run()
            {
                BeforeSendRequestFilter.object2File(message, missing.getPath());
            }
        });
        assertEquals("can not save the the class\n", log);
    }
}
