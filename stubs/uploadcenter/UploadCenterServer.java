package uploadcenter;

import bratetec.rear.lib.client.enterprise.ReturnMessage;

import javax.ws.rs.core.Response;

/**
 * Stand-in for the data upload center server, not the real one: answers each call with a
 * ReturnMessage made from what it received. Served by CXFNonSpringJaxrsServlet.
 */
public class UploadCenterServer implements UploadCenterApi
{
    @Override
    public ReturnMessage send(ReturnMessage message)
    {
        return new ReturnMessage().setMsgkey(message.getMsgkey())
                .setMsgref("received " + message.getMsgref())
                .setStatus(Response.Status.fromStatusCode(message.getStatus().getStatusCode()));
    }

    @Override
    public ReturnMessage upload(byte[] data)
    {
        return new ReturnMessage().setMsgkey("file").setMsgref(data.length + " bytes").setStatus(Response.Status.CREATED);
    }
}
