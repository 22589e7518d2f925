/*
 * Holds a message key, a reference and an HTTP status; the setters return this so that calls can
 * be chained.
 */
package bratetec.rear.lib.client.enterprise;

import javax.ws.rs.core.Response;

public class ReturnMessage
{
    private String msgkey;
    private String msgref;
    private Response.StatusType status;

    public String getMsgkey()
    {
        return msgkey;
    }

    public ReturnMessage setMsgkey(String msgkey)
    {
        this.msgkey = msgkey;
        return this;
    }

    public String getMsgref()
    {
        return msgref;
    }

    public ReturnMessage setMsgref(String msgref)
    {
        this.msgref = msgref;
        return this;
    }

    /**
     * Takes only the Response.Status enum, while getStatus returns the wider StatusType interface
     * that Status implements.
     */
    public ReturnMessage setStatus(Response.Status status)
    {
        this.status = status;
        return this;
    }

    public Response.StatusType getStatus()
    {
        return status;
    }

}
