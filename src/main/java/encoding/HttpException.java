/*
 * IOException that carries an HTTP status code; UNKNOWN (-1) is used when no code is known.
 */
package encoding;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {

  public static final int UNKNOWN = -1;

  private static final long serialVersionUID = 1L;

  private final int statusCode;

  public HttpException(int statusCode) {
    this("Http request failed", statusCode);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, null /*cause*/);
  }

  @Deprecated
  public HttpException(String message) {
    this(message, UNKNOWN);
  }

  public HttpException(String message, int statusCode, @Nullable Throwable cause) {
    // The code is appended to the message, so new HttpException(404) reads "Http request failed,
    // status code: 404".
    super(message + ", status code: " + statusCode, cause);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
