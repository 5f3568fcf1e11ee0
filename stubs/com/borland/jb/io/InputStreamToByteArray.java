// Stand-in for the JBuilder I/O helper InputStreamToByteArray: reads a stream fully into bytes, or wraps bytes as a stream.
package com.borland.jb.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamToByteArray extends ByteArrayInputStream {
  public InputStreamToByteArray(byte[] bytes) {
    super(bytes == null ? new byte[0] : bytes);
  }

  /** All bytes left in the stream; a null stream gives null. */
  public static byte[] getBytes(InputStream in) throws IOException {
    if (in == null)
      return null;
    return in.readAllBytes();
  }
}
