/*
 * IOException for failed HTTP requests, always created with a null cause.
 */
package app.resource;

import app.helper.CommonUtils;

import java.io.IOException;

public final class HttpException extends IOException
{
	public HttpException(String message)
	{
        super(message, null);
	}

	public HttpException(String message, int statusCode)
	{
        super(message, null);
	}

	public HttpException(int statusCode)
	{
        // The message is built by CommonUtils.concatIntText from the status code and this prefix
        // text.
        super(CommonUtils.concatIntText(statusCode, "Http request failed with status code: "), null);
	}
}
