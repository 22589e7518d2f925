/*
 * Prints a marker before each outgoing client request, and also holds a static helper that
 * serializes any object to a file with Kryo.
 */
package bratetec.rear.lib.client.enterprise;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Output;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class BeforeSendRequestFilter implements ClientRequestFilter
{
    @Override
    public void filter(ClientRequestContext clientRequestContext) throws IOException
    {
        System.out.println("before filter");
    }

    /**
     * Writes obj to outputFile with Kryo's writeObject, truncating any existing file;
     * try-with-resources closes the Output and its stream, and any exception is only reported on
     * standard error, not rethrown.
     */
    public static void object2File(Object obj, String outputFile)
    {
        Kryo kryo = new Kryo();
        try (Output output = new Output(new FileOutputStream(outputFile)))
        {
            kryo.writeObject(output, obj);
        }
        catch (Exception e)
        {
            System.err.println("can not save the the class");
        }
    }
}
