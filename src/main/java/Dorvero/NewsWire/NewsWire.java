/*
 * Holds the properties of one notification message and turns them into files. SaveState and
 * LoadState store and restore the full state, including keys and compile settings, through writeTo
 * and readFrom with multiNews set. Compile serializes the message in single-message form and
 * spells each byte as two bytes taken from lowTable and highTable. It saves the result as
 * msg<n>.txt next to an index.txt holding the last number used, where n comes from
 * nextMessageIndex. Uncompile reverses that spelling through nibbleOf and loads the bytes back
 * with readFrom. Both serializers share one field order, and readFrom fills fields missing from
 * older versions with the same defaults resetDefaults uses.
 */
package Dorvero.NewsWire;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Setters check ranges and URL prefixes and throw a plain Exception before the field changes.
 * getFont and getCaptionFont return the held Font objects themselves, not copies.
 */
public class NewsWire
{
    /**
     * Caller-owned value that neither readFrom nor writeTo touches, so it never reaches a file.
     */
    private Object userData;
    private String caption;
    private Font captionFont;
    private String body;
    private String indicator;
    private String url;
    private Font font;
    private int backColor;
    private int foreColor;
    private int frameColor;
    /**
     * Number of the last message written by Compile; in Direct mode the next file number is built
     * from it.
     */
    private int compileCount;
    /**
     * Read by nextMessageIndex to decide whether the next number comes from compileCount or from
     * index.txt in compilePath.
     */
    private int compileMode;
    /**
     * Directory that receives msg<n>.txt and index.txt; Compile requires it to be non-empty and
     * not to start with a space.
     */
    private String compilePath;
    private String showSound;
    private String trayIcon;
    private int wallpaperStyle;
    private String wallpaperURL;
    private int gradientColor;
    private int gradientType;
    private int widthMultiplier;
    private int displayEffect;
    private boolean registered;
    /**
     * Written right after the header in multi-message state only; the constructor gives them fixed
     * starting values and LoadState replaces them.
     */
    private int key1;
    private int key2;

    /**
     * Restores the display properties to their defaults. Compile settings are cleared only when
     * reset is true, so Uncompile, which passes false, keeps the caller's compile count, mode and
     * path while loading a message.
     */
    private void resetDefaults(boolean reset) {

        caption = null;
        // New Font objects replace the old ones, so a Font returned earlier by getCaptionFont or
        // getFont no longer belongs to this message.
        captionFont = new Font();
        body = null;
        indicator = "Click here for more information";
        url = null;
        font = new Font();
        // system colour indexes (high bit set)
        backColor = 0x80000018;
        foreColor = 0x80000017;
        frameColor = 0x80000006;
        if (reset) {
            compileCount = 0;
            compileMode = CompileModeConstants.Cooperative;
            compilePath = null;
        }
        showSound = "Notification.wav";
        trayIcon = "Notification.ico";
        wallpaperStyle = WallpaperStyleConstants.Center;
        wallpaperURL = null;
        // These values must stay in step with the pre-92 branch of readFrom, so that an old file
        // loads with the same look as a fresh message.
        gradientColor = 0x80000005;
        gradientType = GradientTypeConstants.None;
        widthMultiplier = 3;
        displayEffect = DisplayEffectConstants.None;

    }

//********************************** Private Compile Methods ********************************************************************

    private int nextMessageIndex() throws Exception {

        // In Direct mode the number is compileCount + 1, so a count of 4 gives msg5.txt.
        if (compileMode == CompileModeConstants.Direct) return compileCount + 1;

        // In the other mode the counter lives in index.txt inside compilePath; if that file cannot
        // be opened, numbering restarts at 1.
        String path = compilePath + File.separator + "index.txt";

        FileInputStream stream = null;

        try {
            stream = new FileInputStream(path);
        } catch (Exception e) {
            return 1;
        }

        byte buffer[] = new byte[20];
        // Reads at most 19 bytes in one call. An empty file yields -1, which makes the String
        // constructor below throw, so numbering also restarts at 1.
        int amount = stream.read(buffer, 0, buffer.length - 1);
        stream.close();
        int index;

        try {
            // The text must be digits only, because a trailing newline or space fails parseInt and
            // restarts at 1. Compile writes the bare number, so its own file parses: "7" gives 8.
            index = Integer.parseInt(new String(buffer, 0, amount));
        } catch (Exception e) {
            return 1;
        }

        // A stored negative number also restarts the sequence at 1.
        if (index < 0) return 1;
        return index + 1;

    }

    /**
     * Reverse lookup for Uncompile: searches the chosen table for the byte and returns its index,
     * shifted into the upper four bits for the high table, or 0 if the byte is in neither table.
     * High index 10 gives (byte)0xA0, which is -96; adding low index 3 later still gives 0xA3 as a
     * byte.
     */
    private byte nibbleOf(boolean high, byte letter) {

        byte[] table = lowTable;
        if (high) table = highTable;

        for (byte index = 0; index < 16; index++)
            if (table[index] == letter) {
                if (high) index = (byte) (index << 4);
                return index;
            }

        return 0;

    }

//********************************** Private Serialization Methods **************************************************************

    private boolean readFrom(InputStream stream, boolean multiNews) throws Exception {

        // Fields are read in exactly the order writeTo emits them. A header or signature mismatch,
        // or any failed read, returns false, and fields read before the failure keep their new
        // values.
        IntHolder signature = new IntHolder(0);
        IntHolder tag1 = new IntHolder(0);
        IntHolder version = new IntHolder(0);
        IntHolder tag2 = new IntHolder(0);

        // read the class information
        if (!StreamUtil.readHeader(stream, signature, tag1, tag2, version))
            return false;

        // verify class signature
        if (signature.value != 0x12D98C43)
            return false;

        // One holder is reused for every read; a read that leaves status at 0 is treated as a
        // failure.
        IntHolder status = new IntHolder(0);

        // Only multi-message state from LoadState carries the keys and compile settings; single
        // messages read by Uncompile have neither.
        if (multiNews) {
            // read the two key values
            key1 = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;
            key2 = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;
        }

        // read the caption property
        caption = StreamUtil.readString(stream, status);
        if (status.value == 0)
            return false;
        // read the captionFont embedded property
        if (!captionFont.readFrom(stream))
            return false;
        // read the body property
        body = StreamUtil.readString(stream, status);
        if (status.value == 0)
            return false;
        // read the indicator property
        indicator = StreamUtil.readString(stream, status);
        if (status.value == 0)
            return false;
        // read the URL property
        url = StreamUtil.readString(stream, status);
        if (status.value == 0)
            return false;
        // read the font embedded property
        if (!font.readFrom(stream))
            return false;
        // read the backColor property
        backColor = StreamUtil.readInt(stream, status);
        if (status.value == 0)
            return false;
        // read the foreColor property
        foreColor = StreamUtil.readInt(stream, status);
        if (status.value == 0)
            return false;
        // read the frameColor property
        frameColor = StreamUtil.readInt(stream, status);
        if (status.value == 0)
            return false;

        if (multiNews) {

            // read the compileCount property
            compileCount = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;

            if (version.value >= 78) {
                // read the compileMode property
                compileMode = StreamUtil.readInt(stream, status);
                if (status.value == 0)
                    return false;
            } else {
                compileMode = CompileModeConstants.Direct;    // older files carry no compile mode
            }

            // read the compilePath property
            compilePath = StreamUtil.readString(stream, status);
            if (status.value == 0)
                return false;

        }

        // Fields added in later format versions are read only when the header version reaches
        // them; otherwise the same defaults as resetDefaults are filled in.
        if (version.value >= 79) {
            // read the showSound property
            showSound = StreamUtil.readString(stream, status);
            if (status.value == 0)
                return false;
        } else {
            showSound = "Notification.wav";
        }

        if (version.value >= 81) {
            // read the trayIcon property
            trayIcon = StreamUtil.readString(stream, status);
            if (status.value == 0)
                return false;
        } else {
            trayIcon = "Notification.ico";
        }

        // The eight values skipped here match the eight shorts writeTo stores in single messages;
        // nothing in this class reads them back.
        if (!multiNews) {
            if (version.value >= 81) {
                // skip the compile timestamp stored in single messages
                for (int offset = 0; offset < 8; offset++) {
                    StreamUtil.skipValue(stream, status);
                    if (status.value == 0)
                        return false;
                }
            }
        }

        if (version.value >= 92) {

            // read the wallpaperStyle property
            wallpaperStyle = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;
            // read the wallpaperURL property
            wallpaperURL = StreamUtil.readString(stream, status);
            if (status.value == 0)
                return false;
            // read the gradientColor property
            gradientColor = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;
            // read the gradientType property
            gradientType = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;
            // read the widthMultiplier property
            widthMultiplier = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;
            // read the displayEffect property
            displayEffect = StreamUtil.readInt(stream, status);
            if (status.value == 0)
                return false;

        } else {

            // Pre-92 files carry no wallpaper or effect data, so the resetDefaults values are used
            // to keep old and new messages alike.
            wallpaperStyle = WallpaperStyleConstants.Center;
            wallpaperURL = null;
            gradientColor = 0x80000005;
            gradientType = GradientTypeConstants.None;
            widthMultiplier = 3;
            displayEffect = DisplayEffectConstants.None;

        }

        // return success
        return true;

    }

    /**
     * Always writes the newest layout: compile mode, sound, tray icon and the wallpaper group are
     * emitted without version checks. readFrom therefore reads every field back only when the
     * header records version 92 or later.
     */
    private boolean writeTo(OutputStream stream, boolean multiNews, boolean maskCaption) throws Exception {

        if (!StreamUtil.writeHeader(stream, 0x12D98C43, StreamUtil.TAG_ONE, StreamUtil.TAG_TWO)) return false;

        if (multiNews) {
            if (!StreamUtil.writeInt(stream, key1)) return false;
            if (!StreamUtil.writeInt(stream, key2)) return false;
        }

        // maskCaption replaces the caption in the output only; the caption field itself is left
        // unchanged.
        String out = caption;
        if (maskCaption) out = StreamUtil.decodeText("Fwbmvbujpo!Wfstjpo");

        if (!StreamUtil.writeString(stream, out)) return false;
        if (!captionFont.writeTo(stream)) return false;
        if (!StreamUtil.writeString(stream, body)) return false;
        if (!StreamUtil.writeString(stream, indicator)) return false;
        if (!StreamUtil.writeString(stream, url)) return false;
        if (!font.writeTo(stream)) return false;
        if (!StreamUtil.writeInt(stream, backColor)) return false;
        if (!StreamUtil.writeInt(stream, foreColor)) return false;
        if (!StreamUtil.writeInt(stream, frameColor)) return false;

        if (multiNews) {
            if (!StreamUtil.writeInt(stream, compileCount)) return false;
            if (!StreamUtil.writeInt(stream, compileMode)) return false;
            if (!StreamUtil.writeString(stream, compilePath)) return false;
        }

        if (!StreamUtil.writeString(stream, showSound)) return false;
        if (!StreamUtil.writeString(stream, trayIcon)) return false;

        if (!multiNews) {
            // Single messages record the writing time in UTC as eight shorts. Calendar counts
            // months from 0, so 1 is added, and DAY_OF_WEEK runs from 1 for Sunday to 7, so
            // subtracting 1 stores Sunday as 0.
            Calendar uni = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            if (!StreamUtil.writeShort(stream, (short) uni.get(Calendar.YEAR))) return false;
            if (!StreamUtil.writeShort(stream, (short) (uni.get(Calendar.MONTH) + 1))) return false;
            if (!StreamUtil.writeShort(stream, (short) (uni.get(Calendar.DAY_OF_WEEK) - 1))) return false;
            if (!StreamUtil.writeShort(stream, (short) uni.get(Calendar.DAY_OF_MONTH))) return false;
            if (!StreamUtil.writeShort(stream, (short) uni.get(Calendar.HOUR_OF_DAY))) return false;
            if (!StreamUtil.writeShort(stream, (short) uni.get(Calendar.MINUTE))) return false;
            if (!StreamUtil.writeShort(stream, (short) uni.get(Calendar.SECOND))) return false;
            if (!StreamUtil.writeShort(stream, (short) uni.get(Calendar.MILLISECOND))) return false;
        }

        if (!StreamUtil.writeInt(stream, wallpaperStyle)) return false;
        if (!StreamUtil.writeString(stream, wallpaperURL)) return false;
        if (!StreamUtil.writeInt(stream, gradientColor)) return false;
        if (!StreamUtil.writeInt(stream, gradientType)) return false;
        if (!StreamUtil.writeInt(stream, widthMultiplier)) return false;
        if (!StreamUtil.writeInt(stream, displayEffect)) return false;

        // return success
        return true;

    }

//********************************** Private Software-Only Methods **************************************************************

    // combines both strings into a positive hash value; false on missing input or a salt shorter than 3 characters
    private boolean calcHash(String salt, String key, IntHolder hash) {

        if ((salt == null) || (key == null) || (hash == null)) return false;

        hash.value = 0;
        int length = salt.length();
        if (length < 3) return false;

        int rand = 0x1F7751E2;

        for (int index = 0; index < length; index++) {

            byte value = (byte) salt.charAt(index);

            if ((value % 2) != 0)
                rand = (rand * (73 + value)) ^ 0x3FEF8ED8;
            else
                rand = (rand * (37 - value)) ^ 0x48252732;

            if (rand % 2 == 0) rand += 0x33;

        }

        length = key.length();

        for (int index = 0; index < length; index++) {

            byte value = (byte) key.charAt(index);

            if ((value % 2) != 0)
                rand = (rand * (45 + value)) ^ 0x539876EF;
            else
                rand = (rand * (93 + value)) ^ 0x2866D34A;

            if (rand % 2 == 0) rand += 0x1F;

        }

        hash.value = rand & 0x7FFFFFFF;
        return true;

    }

    private void onChanged() {

        if (registered) return;

    }

//********************************** Component Designers ************************************************************************

    public NewsWire() {

        // Starts from the full defaults, compile settings included, and unregistered, with fixed
        // key values that SaveState writes and LoadState replaces.
        super();
        resetDefaults(true);
        registered = false;
        key1 = 2566;
        key2 = 1931;

    }

//********************************** Component Property Get/Set Methods *********************************************************

    public String getAbout() {

        // Builds a three-line text in which only the status word depends on registered.
        String info;
        if (!registered)
            info = StreamUtil.decodeText("Fwbmvbujpo");
        else info = StreamUtil.decodeText("Mjdfotfe");
        return "Brightvale NewsWire Control\r\nVersion 1.2 - Build 93 (" + info + ")\r\nCopyright (c) 2000-2007 Brightvale, Inc.";

    }

    public Object getUserData() {

        return userData;

    }

    public void setUserData(Object newValue) {

        userData = newValue;
        onChanged();

    }

    public String getCaption() {

        return caption;

    }

    public void setCaption(String newValue) {

        caption = newValue;

    }

    public Font getCaptionFont() {

        return captionFont;

    }

    public String getBody() {

        return body;

    }

    public void setBody(String newValue) {

        body = newValue;

    }

    public String getIndicator() {

        return indicator;

    }

    public void setIndicator(String newValue) {

        indicator = newValue;

    }

    public String getURL() {

        return url;

    }

    public void setURL(String newValue) throws Exception {

        if (!StreamUtil.isEmpty(newValue)) {
            if ((!newValue.toLowerCase().startsWith("http://")) && (!newValue.toLowerCase().startsWith("https://")))
                throw new Exception("Invalid property value");
        }

        url = newValue;

    }

    public Font getFont() {

        return font;

    }

    public int getBackColor() {

        return backColor;

    }

    public void setBackColor(int newValue) {

        backColor = newValue;

    }

    public int getForeColor() {

        return foreColor;

    }

    public void setForeColor(int newValue) {

        foreColor = newValue;

    }

    public int getFrameColor() {

        return frameColor;

    }

    public void setFrameColor(int newValue) {

        frameColor = newValue;

    }

    public int getCompileCount() {

        return compileCount;

    }

    public void setCompileCount(int newValue) throws Exception {

        // In Cooperative mode the number comes from index.txt, so setting the count is refused
        // there; in other modes a negative count is refused.
        if (compileMode == CompileModeConstants.Cooperative) throw new Exception("Set not permitted");

        if (newValue < 0)
            throw new Exception("Invalid property value");

        compileCount = newValue;

    }

    public int getCompileMode() {

        return compileMode;

    }

    public void setCompileMode(int newValue) throws Exception {

        // Only the values 0 and 1 are accepted.
        if ((newValue < 0)
                || (newValue > 1))
            throw new Exception("Invalid property value");

        compileMode = newValue;

    }

    public String getCompilePath() {

        return compilePath;

    }

    public void setCompilePath(String newValue) {

        compilePath = newValue;

    }

//********************************** Component Developer Methods ****************************************************************

    public void Compile() throws Exception {

        if (registered) registered = false;

        boolean maskCaption = false;

        if (!registered) maskCaption = true;

        // The path is checked before anything is created; a missing directory is then made
        // together with its parents.
        if (StreamUtil.isEmpty(compilePath))
            throw new Exception("Invalid compile path");

        if (compilePath.charAt(0) == ' ')
            throw new Exception("Invalid compile path");

        File path = new File(compilePath);

        if (!path.exists())
            path.mkdirs();

        // The message is serialized to memory first, so a serialization failure throws before any
        // file is opened.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        if (!writeTo(stream, false, maskCaption))
            throw new Exception("Error saving data");

        ByteArrayInputStream read = new ByteArrayInputStream(stream.toByteArray());

        // The number is fixed before writing, and index.txt is updated only after msg<n>.txt is
        // closed. A failure while writing the message therefore propagates and leaves the counter
        // unchanged.
        int index = nextMessageIndex();
        String name = compilePath + File.separator + "msg" + index + ".txt";

        FileOutputStream write = new FileOutputStream(name);
        byte read_b[] = new byte[1];
        byte write_b[] = new byte[2];

        int ctr = 0;

        // the message file is closed even when a write throws
        try {
            // each byte becomes two letters (low nibble first), with a line break after every 32 bytes
            while (read.read(read_b, 0, read_b.length) == read_b.length) {

                // Low nibble first: byte 0x3A emits lowTable[0xA] and then highTable[0x3], so n
                // input bytes become 2n output bytes plus the line breaks.
                write_b[0] = lowTable[(read_b[0] >> 0) & 0x0F];
                write_b[1] = highTable[(read_b[0] >> 4) & 0x0F];

                write.write(write_b, 0, write_b.length);

                ctr++;

                if (ctr == 32) {
                    ctr = 0;
                    byte crlf[] = new byte[2];
                    crlf[0] = '\r';
                    crlf[1] = '\n';
                    write.write(crlf, 0, crlf.length);
                }

            }
        } finally {
            write.close();
        }

        name = compilePath + File.separator + "index.txt";
        write = new FileOutputStream(name);

        // Writes the bare number with no line break, which is the only form nextMessageIndex
        // parses.
        byte buffer[] = String.valueOf(index).getBytes();
        try {
            write.write(buffer, 0, buffer.length);
        } finally {
            write.close();
        }

        // Keeping compileCount at the number just used lets Direct mode continue from it on the
        // next Compile.
        compileCount = index;

    }

    /**
     * Reads a file written by Compile, rebuilds its bytes and loads the message into this object;
     * the keys and compile settings stay as they were.
     */
    public void Uncompile(String path) throws Exception {

        // The file is opened before defaults are reset, so a missing file throws without changing
        // any property.
        FileInputStream read = new FileInputStream(path);

        resetDefaults(false);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        byte read_b[] = new byte[1];
        byte actual = 0;
        boolean highNibble = false;

        // the file is closed even when a read throws
        try {
            while (read.read(read_b, 0, read_b.length) == read_b.length) {

                // Any byte outside 'a' to 'z', such as the CR and LF that Compile inserts, is
                // skipped and does not count toward a pair.
                if (read_b[0] < 'a' || read_b[0] > 'z') {
                    // invalid nibble character detected
                    continue;
                }

                // Bytes alternate low then high, mirroring Compile; after each high byte the sum
                // is one complete byte. A single trailing low byte is dropped when the file ends.
                actual += nibbleOf(highNibble, read_b[0]);

                if (highNibble) {
                    highNibble = false;
                    read_b[0] = (byte) actual;
                    stream.write(read_b, 0, read_b.length);
                    actual = 0;
                } else {
                    highNibble = true;
                }

            }
        } finally {
            read.close();
        }

        // False here means the rebuilt bytes did not form a valid single message; fields read
        // before the failure keep their new values.
        if (!readFrom(new ByteArrayInputStream(stream.toByteArray()), false))
            throw new Exception("Error loading data");

    }

    /**
     * Restores the full state written by SaveState, keys and compile settings included. Nothing is
     * reset first, so any field a failed read did not reach keeps its current value.
     */
    public void LoadState(String path) throws Exception {

        // open the file stream in binary mode
        FileInputStream inFile = new FileInputStream(path);
        // create a buffered stream for faster file I/O
        BufferedInputStream stream = new BufferedInputStream(inFile);
        // read the file from disk
        boolean result;
        try {
            result = readFrom(stream, true);
        } finally {
            // close the file stream, even when the read throws
            stream.close();
        }
        // raise fatal error on failure
        if (!result)
            throw new Exception("File I/O error occurred");


    }

    /**
     * Writes the multi-message layout with the real caption. The file at path is created or
     * truncated before writing starts, so a failure leaves it incomplete.
     */
    public void SaveState(String path) throws Exception {

        // create the file stream in binary mode
        FileOutputStream outFile = new FileOutputStream(path);
        // create a buffered stream for faster file I/O
        BufferedOutputStream stream = new BufferedOutputStream(outFile);
        // save the file to disk
        boolean result;
        try {
            result = writeTo(stream, true, false);
        } finally {
            // close the file stream, even when the write throws
            stream.close();
        }
        // raise fatal error on failure
        if (!result)
            throw new Exception("File I/O error occurred");


    }

    public String getShowSound() {

        return showSound;

    }

    public void setShowSound(String newValue) {

        showSound = newValue;

    }

    public String getTrayIcon() {

        return trayIcon;

    }

    public void setTrayIcon(String newValue) {

        trayIcon = newValue;

    }

    public int getWallpaperStyle() {

        return wallpaperStyle;

    }

    /**
     * Only the values 0 to 2 are accepted.
     */
    public void setWallpaperStyle(int newValue) throws Exception {

        if ((newValue < 0)
                || (newValue > 2))
            throw new Exception("Invalid property value");

        wallpaperStyle = newValue;

    }

    public String getWallpaperURL() {

        return wallpaperURL;

    }

    public void setWallpaperURL(String newValue) throws Exception {

        if (!StreamUtil.isEmpty(newValue))
            if (!newValue.toLowerCase().startsWith("http://"))
                throw new Exception("Invalid property value");

        wallpaperURL = newValue;

    }

    public int getGradientColor() {

        return gradientColor;

    }

    public void setGradientColor(int newValue) {

        gradientColor = newValue;

    }

    public int getGradientType() {

        return gradientType;

    }

    /**
     * Only the values 0 to 2 are accepted.
     */
    public void setGradientType(int newValue) throws Exception {

        if ((newValue < 0)
                || (newValue > 2))
            throw new Exception("Invalid property value");

        gradientType = newValue;

    }

    public int getWidthMultiplier() {

        return widthMultiplier;

    }

    /**
     * Accepts 1 to 10 inclusive; the default set by resetDefaults is 3.
     */
    public void setWidthMultiplier(int newValue) throws Exception {

        if ((newValue < 1)
                || (newValue > 10))
            throw new Exception("Invalid property value");

        widthMultiplier = newValue;

    }

    public int getDisplayEffect() {

        return displayEffect;

    }

    public void setDisplayEffect(int newValue) throws Exception {

        // Only the values 0 to 3 are accepted.
        if ((newValue < 0) || (newValue > 3))
            throw new Exception("Invalid property value");

        displayEffect = newValue;

    }

//********************************** Private Serialization Convert Tables *******************************************************

    private static byte[] lowTable = {
            0x72, 0x62, 0x6A, 0x61, 0x6B, 0x6F, 0x64, 0x71,
            0x65, 0x75, 0x76, 0x79, 0x69, 0x6E, 0x6C, 0x7A
    };

    /**
     * Paired with lowTable, it gives one output byte for each nibble value 0 to 15. Each table
     * needs 16 distinct entries for nibbleOf's search to be reversible, and an entry outside 'a'
     * to 'z' would be skipped by Uncompile. Changing either table makes files compiled earlier
     * unreadable.
     */
    private static byte[] highTable = {
            0x73, 0x61, 0x69, 0x66, 0x68, 0x6D, 0x6F, 0x63,
            0x74, 0x70, 0x75, 0x78, 0x67, 0x77, 0x79, 0x65
    };

}

// end of Dorvero.NewsWire.NewsWire.java
