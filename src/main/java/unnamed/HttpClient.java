package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Base class for performing http requests.
 */
public abstract class HttpClient {

	private static HttpClient instance = new HttpClientImpl();

	public static byte[] gzip( byte[] data ) throws IOException {
		GZIPOutputStream gzipOutputStream  =  null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			byteArrayOutputStream  =  new  ByteArrayOutputStream( 8192 );
			gzipOutputStream  =  new  GZIPOutputStream(byteArrayOutputStream );
			gzipOutputStream.write( data );
			gzipOutputStream.close();
			return  byteArrayOutputStream.toByteArray();
		} finally {
			if (gzipOutputStream != null) gzipOutputStream.close();
		}
	}

	/**
	 * Returns the current instance of the Network controller.
	 *
	 * @return the instance to be used for Http operations.
	 */
	public static HttpClient getInstance() {
		return instance;
	}

	/**
	 * Performs a GET request on the url and returns the response text.
	 *
	 * @param url
	 * 				Url to which GET request should be made.
	 *
	 * @return
	 * 			Response of the http request.
	 *
	 * @throws
	 * 			CodedException if there are any errors in http get.
	 */
	public String get(String url) throws CodedException {
		return this.request(url, null, new RequestOptions());
	}

	/**
	 * Wrapper api on send for POST request.
	 * Add Content-Type Header if passed and its value is non-empty.
	 * Add Content-Encoding Header and compress the data using GZIP if gzipNeeded is set to true.
	 *
	 * @param uri
	 *            	Endpoint on which the POST operation has to be performed.
	 *
	 * @param data
	 * 				Data that needs to be sent on the endpoint.
	 *
	 * @param gzipNeeded
	 *            	Flag that tells if the data has to be compressed or not.
	 *
	 * @param contentType
     *          	Content-Type that user passes.
	 *
	 * @param disableLogs
	 * 				Not used.
	 *
	 * @return
	 * 			Response of the POST operation.
	 *
	 * @throws
	 * 			CodedException if there are any errors in http post.
	 */
	public String post(String uri, byte[] data, boolean gzipNeeded, String contentType, boolean disableLogs) throws CodedException {
		Map<String, String> headerMap = new HashMap<String, String>();
        byte[] compressedData = data;

		if (gzipNeeded == true) {
            try {
                compressedData = HttpClient.gzip(data);
                headerMap.put("Content-Encoding", "gzip");
            }
            catch(Exception e) {
                throw new CodedException(0, e.getMessage());
            }
        }

		if (StringUtils.isEmpty(contentType) == false) {
			headerMap.put("Content-Type", contentType);
		}
		return this.send(uri, compressedData, headerMap, new RequestOptions());
	}

	/**
	 * Performs a GET request on the url and returns the response text.
	 * Headers can be optionally added.
	 *
	 * @param url
	 * 				Url on which http GET request to be performed.
	 *
	 * @param headers
	 * 				Http headers that can be added.
	 *
	 * @param options
	 * 				Options for the request.
	 *
	 * @return
	 * 			    Response of the http GET.
	 *
	 * @throws
	 * 			    CodedException if there are any errors in http GET.
	 */
	public abstract String request(String url, Map<String, String> headers, RequestOptions options) throws CodedException;

	/**
	 * Performs a POST operation on the given endpoint with the given data payload.
	 *
	 * @param uri
	 *            	Endpoint on which the POST operation has to be performed.
	 *
	 * @param data
	 * 				Data that needs to be sent on the endpoint.
	 *
	 * @param headers
	 * 				Optional headers that can be attached.
	 *
	 * @param options
	 * 				Options for the request.
	 *
	 * @return
	 * 			Response of the POST operataion.
	 *
	 * @throws
	 * 			CodedException if there are any errors in http POST.
	 */
	public abstract String send(String uri, byte[] data, Map<String, String> headers, RequestOptions options) throws CodedException;

    public static class RequestOptions {

    }
}
