package Dorvero.NewsWire;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes little-endian integers, booleans and length-checked strings, reporting read
 * failure through an IntHolder value of 0.
 */
class StreamUtil {
  static final short TAG_ONE = 1;
  static final short TAG_TWO = 2;

  /**
   * The format version: writeHeader always writes this as the third tag, and readHeader returns
   * that slot in tag3_ref.
   */
  static final short VERSION = 0x5d;
  static final short NONE = 0;

  // *****************************************************************************
  // Description : Check weather a string is empty of null.
  // Inputs : s - the string to check.
  // Outputs : NA
  // Return : boolean- weather it is empty or null.
  // *****************************************************************************
  static boolean isEmpty(String s)
  {
    return (s == null || s.length() == 0);
  }

  // Returns a copy of the string with every character code lowered by one.
  static String decodeText(String s)
  {
    if (s == null)
      return null;

    StringBuffer sb = new StringBuffer("");

    int len = s.length();

    for (int i = 0; i < len; i++) {
      int c = s.charAt(i);
      sb.append((char) (c - 1));
    }
    return sb.toString();
  }

  /**
   * Header order is a 4-byte class signature, then three 2-byte tags; returns false at the first
   * short read.
   */
  static boolean readHeader(InputStream in, IntHolder signature_ref, IntHolder tag1_ref, IntHolder tag2_ref, IntHolder tag3_ref) throws Exception
  {
    IntHolder status = new IntHolder(0);

    signature_ref.value = readInt(in, status);

    if (status.value == 0)
      return false;

    tag1_ref.value = readShort(in, status);

    if (status.value == 0)
      return false;

    tag2_ref.value = readShort(in, status);

    if (status.value == 0)
      return false;

    tag3_ref.value = readShort(in, status);

    if (status.value == 0)
      return false;

    return true;
  }

  static boolean writeHeader(OutputStream out, int signature, short tag1, short tag2) throws Exception
  {
    if (!writeInt(out, signature))
      return false;

    if (!writeShort(out, tag1))
      return false;

    if (!writeShort(out, tag2))
      return false;

    if (!writeShort(out, VERSION))
      return false;

    return true;
  }

  // *************************************************************************************************
  // Description : Read a two byte integer. One of 0 or 1 or a short.
  // Inputs : in- The input stream to read data from.
  // Outputs : status- will be set to 1 if reading was successfull else 0.
  // Return : tt[0]+(tt[1]<<8).
  // Note : used by readHeader.
  // ***************************************************************************************************
  static short readShort(InputStream in, IntHolder status) throws Exception
  {
    byte[] tt = new byte[2];
    // Cleared first so any early return reports failure to the caller.
    status.value = 0;

    // A single read may return fewer bytes than asked even before the stream ends; that case is
    // treated as failure too.
    if (in.read(tt) != tt.length)
      return 0;

    status.value = 1;

    // Low byte comes first, so bytes 0x34, 0x12 give 0x1234.
    return (short) (((tt[1] & 0xFF) << 8) + (tt[0] & 0xFF));

  }

  // ***************************************************************************************************
  // Description : Read past one two byte value.
  // Inputs : in- The input stream to read data from.
  // Outputs : status- will be set to 1 if reading was successfull else 0.
  // Return : NA
  // Note : used by NewsWire to skip the compile time of single messages.
  // ***************************************************************************************************
  static void skipValue(InputStream in, IntHolder status) throws Exception
  {
    readShort(in, status);
  }

  // ***************************************************************************************************
  // Description : Write a two byte integer : 0 or 1 or a number.
  // Inputs : out- The outputstream to write to.
  // Outputs : NA
  // Return : true.
  // Note : used by writeHeader.
  // ************************************************************************************************
  static boolean writeShort(OutputStream out, short num) throws Exception
  {
    byte[] tt = new byte[2];
    // The byte cast keeps only the low 8 bits, so -2 is written as 0xFE, 0xFF.
    tt[1] = (byte) (num >> 8);
    tt[0] = (byte) (num);
    out.write(tt);

    return true;
  }

  // ************************************************************************************************
  // Description : Read a four byte integer.
  // Inputs : in- The InputStream to read data from.
  // Outputs : status- will be set to 1 if successful or 0.
  // Return : tt[0]+(tt[1]<<8)+(tt[2]<<16)+(tt[3]<<24).
  // Note : used by readString and readHeader.
  // ************************************************************************************************
  static int readInt(InputStream in, IntHolder status) throws Exception
  {
    byte[] tt = new byte[4];
    status.value = 0;

    if (in.read(tt) != tt.length)
      return 0;

    status.value = 1;
    // Masking each byte stops sign extension; bytes 01 00 00 80 give 0x80000001, a negative int.
    return ((tt[3] & 0xFF) << 24) + ((tt[2] & 0xFF) << 16) + ((tt[1] & 0xFF) << 8) + (tt[0] & 0xFF);
  }

  // ************************************************************************************************
  // Description : Write a four byte integer to the stream.
  // Inputs : out- the OutputStream to write to.
  // Outputs : NA
  // Return : true.
  // Note : used by writeString and writeHeader.
  // ***************************************************************************************************
  static boolean writeInt(OutputStream out, int num) throws Exception
  {
    byte[] tt = new byte[4];
    tt[3] = (byte) (num >> 24);
    tt[2] = (byte) (num >> 16);
    tt[1] = (byte) (num >> 8);
    tt[0] = (byte) (num);
    out.write(tt);

    return true;
  }

  // ***************************************************************************************************
  // Description : Read a boolean of two bytes.
  // Inputs : in- The InputStream to read data from.
  // Outputs : status- Will be set to 1 if successful.
  // Return : true if tt[0] or tt[1] is non zero i.e is true.
  // ***************************************************************************************************
  static boolean readBoolean2(InputStream in, IntHolder status) throws Exception
  {
    byte[] tt = new byte[2];
    status.value = 0;

    if (in.read(tt) != tt.length)
      return false;

    status.value = 1;
    return (tt[0] != 0 || tt[1] != 0);
  }

  // ***************************************************************************************************
  // Description : Write a boolean to a stream as two bytes.
  // Inputs : out- the outputstream to write to.
  // Outputs : NA
  // Return : true always.
  // ****************************************************************************************************
  static boolean writeBoolean2(OutputStream out, boolean val) throws Exception
  {
    byte[] tt = new byte[2];
    // Readers accept any non-zero byte as true, so 0xFF here and 1 in writeBoolean4 both read back
    // as true.
    tt[1] = (byte) (val ? 0xFF : 0);
    tt[0] = (byte) (val ? 0xFF : 0);
    out.write(tt);

    return true;
  }

  // ***************************************************************************************************
  // Description : Read a boolean of four bytes.
  // Inputs : in- The InputStream to read data from.
  // Output : status- Will be set to 1 if reading was successful.
  // Return : true, if any of tt[0] to tt[3] is non zero.
  // ***************************************************************************************************
  static boolean readBoolean4(InputStream in, IntHolder status) throws Exception
  {
    byte[] tt = new byte[4];
    status.value = 0;

    if (in.read(tt) != tt.length)
      return false;

    status.value = 1;
    return (tt[0] != 0 || tt[1] != 0 || tt[2] != 0 || tt[3] != 0);

  }

  // **************************************************************************************************
  // Description : Write a boolean to a stream as four bytes.
  // Inputs : out- the OutputStream to write to.
  // Outputs : NA
  // Return : true.
  // ***************************************************************************************************
  static boolean writeBoolean4(OutputStream out, boolean val) throws Exception
  {
    byte[] tt = new byte[4];
    tt[3] = 0;
    tt[2] = 0;
    tt[1] = 0;
    tt[0] = (byte) (val ? 1 : 0);
    out.write(tt);

    return true;
  }

  // ***************************************************************************************************
  // Description : Read a string from an inputstream.
  // Inputs : in- The InputStream to read data from.
  // Outputs : status- is 1 if successful.
  // Return : null or the string.
  // ***************************************************************************************************
  static String readString(InputStream in, IntHolder status) throws Exception
  {
    int len = readInt(in, status);
    if (status.value == 0)
      return null;

    // The length is followed by its bitwise complement as a check, so a length of 5 is paired with
    // -6.
    int invlen = readInt(in, status);
    if (status.value == 0)
      return null;

    // Reset because readInt just set it to 1, and a failed check must report 0.
    status.value = 0;
    if (len != (~invlen) || len < 0)
      return null;

    String strval;
    byte[] tt;

    // A length of 0 is how writeString encodes null, while "" is written with length 1.
    if (len == 0)
      strval = null;
    else {
      tt = readBytes(in, len);
      if (tt == null)
        return null;

      // Drops the zero terminator that writeString adds; "" comes back as "" rather than null.
      if (tt[len - 1] == 0)
        --len;
      // Uses the platform default charset, so writer and reader must share it.
      strval = new String(tt, 0, len);
    }

    status.value = 1;

    return strval;
  }

  // Reads exactly len bytes, growing the buffer only as data arrives; null if the stream ends early.
  private static byte[] readBytes(InputStream in, int len) throws Exception
  {
    // The buffer is capped at 8192 bytes so that a large declared length does not allocate
    // everything before the data arrives.
    byte[] chunk = new byte[Math.min(len, 8192)];
    ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
    int remaining = len;
    while (remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      // A return of -1 means the stream ended; 0 cannot be asked for while remaining is positive.
      if (n <= 0)
        return null;
      buf.write(chunk, 0, n);
      remaining -= n;
    }
    return buf.toByteArray();
  }

  // ************************************************************************************************
  // Description : Write a string to an outputstream.
  // Inputs : out- The OutputStream to write tpo.
  // : val- The string to write.
  // Outputs : NA
  // Returns : true.
  // ****************************************************************************************************
  static boolean writeString(OutputStream out, String val) throws Exception
  {
    byte[] tt = null;

    int len = 0;

    if (val != null) {
      tt = val.getBytes();
      // One extra byte for the zero terminator that readString strips.
      len = tt.length + 1;
    }

    if (writeInt(out, len) == false)
      return false;

    if (writeInt(out, ~len) == false)
      return false;

    byte bb[];

    if (len != 0) {
      bb = new byte[len];
      System.arraycopy(tt, 0, bb, 0, len - 1);
      bb[len - 1] = 0;
      out.write(bb);
    }

    return true;
  }

}
