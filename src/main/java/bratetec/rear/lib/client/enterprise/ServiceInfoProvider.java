/*
 * Supplies the base address that the client builders pass to CXF, plus a key and a secret.
 */
package bratetec.rear.lib.client.enterprise;

public interface ServiceInfoProvider
{

    String getTarget();

    String getKey();

    String getSecret();
}
