package uploadcenter;

import bratetec.rear.lib.client.enterprise.ReturnMessage;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.cxf.jaxrs.ext.multipart.Multipart;

/**
 * Stand-in: the JAX-RS interface of the data upload center server, from which the library's
 * builders make client proxies. UploadCenterServer serves it.
 */
@Path("/center")
@Produces(MediaType.APPLICATION_JSON)
public interface UploadCenterApi
{
    @POST
    @Path("/message")
    @Consumes(MediaType.APPLICATION_JSON)
    ReturnMessage send(ReturnMessage message);

    @POST
    @Path("/upload")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    ReturnMessage upload(@Multipart(value = "file", type = MediaType.APPLICATION_OCTET_STREAM) byte[] data);
}
