package Dorvero.NewsWire;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Font information for text
 *
 */
public class Font
{

  private String name = null;
  private float size = 0;
  private boolean bold = false;
  private boolean italic = false;
  private boolean underline = false;
  private boolean strikethrough = false;
  private short charset = 0;

  /** Reads the serialized font from the stream; returns false on malformed data */
  boolean readFrom(InputStream s) throws Exception
  {
    int rc = 0;
    byte[] buffer = new byte[31];

    // This leading byte is read and ignored, while writeTo always emits 1 here.
    rc = s.read(buffer, 0, 1);
    if (rc != 1) return false;

    IntHolder status = new IntHolder(0);

    short codepage = StreamUtil.readShort(s, status);
    if (status.value == 0) return false;

    charset = codepage;

    rc = s.read(buffer, 0, 1);
    if (rc != 1) return false;

    // Bit 0x01 is not read, and writeTo never sets it.
    italic = (buffer[0] & 0x02) != 0;
    underline = (buffer[0] & 0x04) != 0;
    strikethrough = (buffer[0] & 0x08) != 0;

    short fontWeight = StreamUtil.readShort(s, status);
    if (status.value == 0) return false;

    // Weight is written as 400 or 700, so the 550 threshold maps either value back to the same
    // bold flag.
    bold = (fontWeight > 550);

    int fontSize = StreamUtil.readInt(s, status);
    if (status.value == 0) return false;

    // Size is stored as an integer in ten-thousandths of a point, so 82500 reads as 8.25.
    size = fontSize / 10000F;

    rc = s.read(buffer, 0, 1);
    if (rc != 1) return false;

    byte fontNameLength = buffer[0];
    // The length byte is signed, so values above 127 arrive negative and are rejected along with
    // anything over the 31-byte buffer.
    if ((fontNameLength < 1) || (fontNameLength > 31)) return false;

    rc = s.read(buffer, 0, fontNameLength);
    if (rc != fontNameLength) return false;

    name = new String(buffer, 0, fontNameLength);

    return true;
  }

  /** Writes the font to the stream in its serialized form */
  boolean writeTo(OutputStream s) throws Exception
  {
    byte[] buffer = new byte[31];

    buffer[0] = 1;
    s.write(buffer, 0, 1);

    if (!StreamUtil.writeShort(s, charset)) return false;

    buffer[0] = 0;
    if (italic == true) buffer[0] += 2;
    if (underline == true) buffer[0] += 4;
    if (strikethrough == true) buffer[0] += 8;

    s.write(buffer, 0, 1);

    short fontWeight = 400;
    if (bold == true) fontWeight += 300;

    if (!StreamUtil.writeShort(s, fontWeight)) return false;
    if (!StreamUtil.writeInt(s, (int)(size * 10000))) return false;

    // The length is counted in encoded bytes, not characters, as setName counts it.
    byte[] nameBytes = name.getBytes();
    int fontNameLength = nameBytes.length;
    if ((fontNameLength < 1) || (fontNameLength > 31)) return false;

    buffer[0] = (byte)fontNameLength;
    s.write(buffer, 0, 1);
    s.write(nameBytes);

    return true;
  }

  Font()
  {
    name = "MS Sans Serif";
    size = 8.25F;
    italic = false;
    strikethrough = false;
    underline = false;
  }

  /** The name of the font */
  public String getName()
  {
    return name;
  }

  public void setName(String value) throws Exception
  {
    // Counted in encoded bytes, so every name accepted here fits the 31-byte record writeTo emits
    if ((StreamUtil.isEmpty(value)) || (value.getBytes().length > 31))
      throw new Exception("Invalid property value");

    name = value;
  }

  /** The size of the font */
  public float getSize()
  {
    return size;
  }

  public void setSize(float value) throws Exception
  {
    // The upper limit of 2000 gives at most 20000000 ten-thousandths, which fits in an int.
    if ((value < 1) || (value > 2000))
      throw new Exception("Invalid property value");

    size = value;
  }

  /** Whether bold text is enabled */
  public boolean getBold()
  {
    return bold;
  }

  public void setBold(boolean value)
  {
    bold = value;
  }

  /** Whether italic text is enabled */
  public boolean getItalic()
  {
    return italic;
  }

  public void setItalic(boolean value)
  {
    italic = value;
  }

  /** Whether underlined text is enabled */
  public boolean getUnderline()
  {
    return underline;
  }

  public void setUnderline(boolean value)
  {
    underline = value;
  }

  /** Whether strikethrough text is enabled */
  public boolean getStrikethrough()
  {
    return strikethrough;
  }

  public void setStrikethrough(boolean value)
  {
    strikethrough = value;
  }

  /** The character set of the font */
  public short getCharset()
  {
    return charset;
  }

  public void setCharset(short value) throws Exception
  {
    if ((value < 0) || (value > 255))
      throw new Exception("Invalid property value");

    charset = value;
  }
}
