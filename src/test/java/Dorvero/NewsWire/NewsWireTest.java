/*
 * Tests NewsWire and StreamUtil with JUnit 4, building fresh NewsWire instances and writing into a
 * TemporaryFolder. configure sets each property it touches to a value that differs from the
 * defaults checked in the older-version test. assertConfigured checks that same set except the
 * caption, so one pair covers two round trips: the compile round trip, where the caption comes
 * back changed, and the saved-state round trip, where it does not. Error tests pin exact exception
 * messages through assertFails. Several tests rewrite saved bytes at offsets that follow the
 * StreamUtil header layout.
 */
package Dorvero.NewsWire;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class NewsWireTest
{
    /**
     * The rule gives each test its own folder tree, so folders made with newFolder hold no
     * index.txt from another test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Checks both that an Exception is thrown and that its message matches exactly, so changed
     * wording fails the test even when the throw still happens.
     */
    private static void assertFails(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(Exception.class, call).getMessage());
    }

    private static void assertInvalid(ThrowingRunnable call) {
        assertFails("Invalid property value", call);
    }

    /**
     * Values such as Stretch, Vertical, 7 and Shaking differ from the defaults Center, None, 3 and
     * None, so a field that is not written or read back would show up.
     */
    private static void configure(NewsWire news) throws Exception {
        news.setCaption("Caption text");
        news.setBody("Body text");
        news.setIndicator("More");
        news.setURL("https://example.com/a");
        news.getCaptionFont().setName("Tahoma");
        news.getCaptionFont().setSize(14.5F);
        news.getCaptionFont().setItalic(true);
        news.getCaptionFont().setCharset((short) 204);
        news.getFont().setName("Arial");
        news.getFont().setSize(9);
        news.getFont().setBold(true);
        news.getFont().setUnderline(true);
        news.getFont().setStrikethrough(true);
        news.setBackColor(0x112233);
        news.setForeColor(0x445566);
        news.setFrameColor(0x778899);
        news.setWallpaperStyle(WallpaperStyleConstants.Stretch);
        news.setWallpaperURL("http://example.com/w.png");
        news.setGradientColor(0x0A0B0C);
        news.setGradientType(GradientTypeConstants.Vertical);
        news.setWidthMultiplier(7);
        news.setDisplayEffect(DisplayEffectConstants.Shaking);
        news.setShowSound("ding.wav");
        news.setTrayIcon("tray.ico");
    }

    private static void assertFont(Font font, String name, float size, boolean bold, boolean italic,
            boolean underline, boolean strikethrough, int charset) {
        assertEquals(name, font.getName());
        // A delta of 0 works because 14.5 and 9 are exact in float.
        assertEquals(size, font.getSize(), 0);
        assertEquals(bold, font.getBold());
        assertEquals(italic, font.getItalic());
        assertEquals(underline, font.getUnderline());
        assertEquals(strikethrough, font.getStrikethrough());
        assertEquals(charset, font.getCharset());
    }

    /**
     * The caption is left out because Uncompile gives back a different caption than was set while
     * LoadState keeps it, so callers check the caption themselves.
     */
    private static void assertConfigured(NewsWire news) {
        assertEquals("Body text", news.getBody());
        assertEquals("More", news.getIndicator());
        assertEquals("https://example.com/a", news.getURL());
        assertFont(news.getCaptionFont(), "Tahoma", 14.5F, false, true, false, false, 204);
        // Expects charset 0 for the body font, whose charset configure never sets.
        assertFont(news.getFont(), "Arial", 9, true, false, true, true, 0);
        assertEquals(0x112233, news.getBackColor());
        assertEquals(0x445566, news.getForeColor());
        assertEquals(0x778899, news.getFrameColor());
        assertEquals(WallpaperStyleConstants.Stretch, news.getWallpaperStyle());
        assertEquals("http://example.com/w.png", news.getWallpaperURL());
        assertEquals(0x0A0B0C, news.getGradientColor());
        assertEquals(GradientTypeConstants.Vertical, news.getGradientType());
        assertEquals(7, news.getWidthMultiplier());
        assertEquals(DisplayEffectConstants.Shaking, news.getDisplayEffect());
        assertEquals("ding.wav", news.getShowSound());
        assertEquals("tray.ico", news.getTrayIcon());
    }

    private String read(File folder, String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder, name).toPath()));
    }

    // ---------------------------------------------------------------- one test a job

    @Test
    public void settersKeepValidValuesAndRejectOthers() throws Exception {
        NewsWire news = new NewsWire();
        configure(news);
        // Each rejected call must leave the earlier value in place, which assertConfigured checks
        // after the whole run of bad input.
        assertInvalid(() -> news.setWallpaperStyle(3));
        assertInvalid(() -> news.setWallpaperStyle(-1));
        assertInvalid(() -> news.setGradientType(3));
        assertInvalid(() -> news.setGradientType(-1));
        // The accepted range lies within 1 to 10: 0 and 11 fail while 7, from configure, is kept.
        assertInvalid(() -> news.setWidthMultiplier(0));
        assertInvalid(() -> news.setWidthMultiplier(11));
        assertInvalid(() -> news.setDisplayEffect(4));
        assertInvalid(() -> news.setDisplayEffect(-1));
        assertInvalid(() -> news.setCompileMode(2));
        assertInvalid(() -> news.setCompileMode(-1));
        // The message URL rejects an ftp scheme and accepts http and https, while the wallpaper
        // URL rejects https.
        assertInvalid(() -> news.setURL("ftp://example.com/a"));
        assertInvalid(() -> news.setWallpaperURL("https://example.com/w.png"));
        Font font = news.getFont();
        assertInvalid(() -> font.setName(""));
        // A name of 32 characters is rejected and 31 is accepted below, so the longest name
        // allowed is 31 characters.
        assertInvalid(() -> font.setName("x".repeat(32)));
        assertInvalid(() -> font.setSize(0.5F));
        assertInvalid(() -> font.setSize(2001));
        assertInvalid(() -> font.setCharset((short) 256));
        assertConfigured(news);
        assertEquals(CompileModeConstants.Cooperative, news.getCompileMode());

        news.setURL("http://example.com/b");
        assertEquals("http://example.com/b", news.getURL());
        font.setName("x".repeat(31));
        assertEquals(31, font.getName().length());

        // In the default Cooperative mode the count cannot be set and stays 0; after switching to
        // Direct the same call succeeds.
        assertFails("Set not permitted", () -> news.setCompileCount(5));
        assertEquals(0, news.getCompileCount());
        news.setCompileMode(CompileModeConstants.Direct);
        news.setCompileCount(5);
        assertEquals(5, news.getCompileCount());
    }

    @Test
    public void compileNumbersMessagesByIndexOrCount() throws Exception {
        File folder = temp.newFolder();
        NewsWire news = new NewsWire();
        news.setCompilePath(folder.getPath());
        // Two compiles in Cooperative mode write msg1.txt and msg2.txt and leave index.txt holding
        // the last number, 2.
        news.Compile();
        news.Compile();
        assertTrue(new File(folder, "msg1.txt").isFile());
        assertTrue(new File(folder, "msg2.txt").isFile());
        assertEquals("2", read(folder, "index.txt"));
        assertEquals(2, news.getCompileCount());

        File direct = temp.newFolder();
        news.setCompilePath(direct.getPath());
        news.setCompileMode(CompileModeConstants.Direct);
        // In Direct mode numbering continues from the set count, so 5 gives msg6.txt and a count
        // of 6, even in a folder with no index.txt.
        news.setCompileCount(5);
        news.Compile();
        assertTrue(new File(direct, "msg6.txt").isFile());
        assertEquals("6", read(direct, "index.txt"));
        assertEquals(6, news.getCompileCount());
    }

    @Test
    public void uncompileGivesBackTheMessageWithMaskedCaption() throws Exception {
        File folder = temp.newFolder();
        NewsWire news = new NewsWire();
        configure(news);
        news.setCompilePath(folder.getPath());
        news.Compile();

        NewsWire back = new NewsWire();
        back.Uncompile(new File(folder, "msg1.txt").getPath());
        assertConfigured(back);
        // The uncompiled caption is not the one set. It equals decodeText applied to a fixed
        // literal, which lowers each character code by one, while the compiling instance keeps its
        // own caption.
        assertNotEquals("Caption text", back.getCaption());
        assertEquals(StreamUtil.decodeText("Fwbmvbujpo!Wfstjpo"), back.getCaption());
        assertEquals("Caption text", news.getCaption());
    }

    @Test
    public void loadStateGivesBackEverythingSaved() throws Exception {
        NewsWire news = new NewsWire();
        configure(news);
        news.setCompileMode(CompileModeConstants.Direct);
        news.setCompileCount(4);
        news.setCompilePath("out/messages");
        String path = temp.newFile().getPath();
        news.SaveState(path);

        NewsWire back = new NewsWire();
        back.LoadState(path);
        assertConfigured(back);
        // Unlike Uncompile, LoadState gives the caption back unchanged, along with the mode, count
        // and path.
        assertEquals("Caption text", back.getCaption());
        assertEquals(CompileModeConstants.Direct, back.getCompileMode());
        assertEquals(4, back.getCompileCount());
        assertEquals("out/messages", back.getCompilePath());
    }

    @Test
    public void aboutNamesVersionAndUnregisteredState() {
        String about = new NewsWire().getAbout();
        // The about text must contain the version string and the decodeText form of a literal, and
        // must not contain that literal undecoded.
        assertTrue(about.contains("Version 1.2 - Build 93"));
        assertTrue(about.contains(StreamUtil.decodeText("Fwbmvbujpo")));
        assertFalse(about.contains("Fwbmvbujpo"));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void compileRejectsMissingOrSpacedPath() throws Exception {
        NewsWire news = new NewsWire();
        // Compile fails with the same message for no path, an empty path, and a path starting with
        // a space. The last case uses the real temp root, so only the leading space is wrong.
        assertFails("Invalid compile path", news::Compile);
        news.setCompilePath("");
        assertFails("Invalid compile path", news::Compile);
        news.setCompilePath(" " + temp.getRoot().getPath());
        assertFails("Invalid compile path", news::Compile);
    }

    @Test
    public void compileContinuesFromIndexFile() throws Exception {
        // One instance is reused across folders, so the next number must come from each folder's
        // index file and not from the instance's own count.
        NewsWire news = new NewsWire();
        // Each pair is the index.txt content and the file expected next: 7 gives msg8.txt, while
        // text that is not a number and a negative number both start again at msg1.txt.
        String[][] cases = { { "7", "msg8.txt" }, { "none", "msg1.txt" }, { "-3", "msg1.txt" } };
        for (String[] c : cases) {
            File folder = temp.newFolder();
            Files.write(new File(folder, "index.txt").toPath(), c[0].getBytes());
            news.setCompilePath(folder.getPath());
            news.Compile();
            assertTrue(c[0], new File(folder, c[1]).isFile());
        }
    }

    @Test
    public void compiledFileHoldsLowercaseLinesOf64() throws Exception {
        File folder = temp.newFolder();
        NewsWire news = new NewsWire();
        configure(news);
        news.setCompilePath(folder.getPath());
        news.Compile();
        String text = read(folder, "msg1.txt");
        // A limit of -1 keeps a trailing empty piece, so a file ending in CRLF still yields a last
        // line, which must be shorter than 64.
        String[] lines = text.split("\r\n", -1);
        // More than two pieces means the configured message fills at least two full 64-character
        // lines.
        assertTrue(lines.length > 2);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], lines[i].matches("[a-z]*"));
            if (i < lines.length - 1)
                assertEquals(64, lines[i].length());
            else
                assertTrue(lines[i].length() < 64);
        }
    }

    @Test
    public void uncompileFailsOnMissingOrMeaninglessFile() throws Exception {
        NewsWire news = new NewsWire();
        configure(news);
        File missing = new File(temp.getRoot(), "absent.txt");
        // A missing file only has to throw some Exception, and the failed call must leave the
        // configured properties untouched.
        assertThrows(Exception.class, () -> news.Uncompile(missing.getPath()));
        assertConfigured(news);

        File junk = temp.newFile();
        // Lowercase letters followed by CRLF look like a compiled line, yet the file must still
        // fail with the loading message.
        Files.write(junk.toPath(), "abcdefghij\r\n".getBytes());
        assertFails("Error loading data", () -> news.Uncompile(junk.getPath()));
    }

    @Test
    public void loadStateRejectsWrongSignatureAndTruncatedFile() throws Exception {
        File file = temp.newFile();
        new NewsWire().SaveState(file.getPath());
        byte[] saved = Files.readAllBytes(file.toPath());

        byte[] wrong = saved.clone();
        // Flipping the low bit of byte 0 changes the first byte of the little-endian 4-byte
        // signature, which readHeader reads before anything else.
        wrong[0] ^= 1;
        Files.write(file.toPath(), wrong);
        assertFails("File I/O error occurred", () -> new NewsWire().LoadState(file.getPath()));

        // Keeping half the bytes ends the stream partway through; this gives the same message as
        // the bad signature.
        Files.write(file.toPath(), Arrays.copyOf(saved, saved.length / 2));
        assertFails("File I/O error occurred", () -> new NewsWire().LoadState(file.getPath()));
    }

    @Test
    public void olderStreamVersionLeavesNewerFieldsAtDefaults() throws Exception {
        NewsWire news = new NewsWire();
        configure(news);
        File file = temp.newFile();
        news.SaveState(file.getPath());
        byte[] saved = Files.readAllBytes(file.toPath());
        // Bytes 8 and 9 are the third header tag, after the 4-byte signature and two 2-byte tags.
        // This writes version 80 little-endian, below the current 0x5d, which is 93.
        saved[8] = 80;
        saved[9] = 0;
        Files.write(file.toPath(), saved);
        // Changed after saving, so the load is seen to overwrite it with ding.wav, a field the
        // older version still reads.
        news.setShowSound("other.wav");

        news.LoadState(file.getPath());
        assertEquals("ding.wav", news.getShowSound());
        // Fields this version does not read are reset to defaults, such as the Notification.ico
        // tray icon, instead of keeping the configured values the instance held before the load.
        assertEquals("Notification.ico", news.getTrayIcon());
        assertEquals(WallpaperStyleConstants.Center, news.getWallpaperStyle());
        assertNull(news.getWallpaperURL());
        assertEquals(0x80000005, news.getGradientColor());
        assertEquals(GradientTypeConstants.None, news.getGradientType());
        assertEquals(3, news.getWidthMultiplier());
        assertEquals(DisplayEffectConstants.None, news.getDisplayEffect());
    }

    @Test
    public void streamStringsRoundTripAndReportBadData() throws Exception {
        IntHolder status = new IntHolder(0);
        // null is written as length 0 and read back as null. "" is written as length 1, just the
        // zero terminator, and read back as "". All three values therefore return equal with
        // status 1.
        for (String value : new String[] { null, "", "text" }) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtil.writeString(out, value);
            assertEquals(value, StreamUtil.readString(new ByteArrayInputStream(out.toByteArray()), status));
            assertEquals(1, status.value);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.writeInt(out, 3);
        // The second int must be the complement of the first, which for 3 is -4. A plain 3 fails
        // that check, so readString gives null with status 0.
        StreamUtil.writeInt(out, 3);
        out.write("ab\0".getBytes());
        assertNull(StreamUtil.readString(new ByteArrayInputStream(out.toByteArray()), status));
        assertEquals(0, status.value);

        out = new ByteArrayOutputStream();
        StreamUtil.writeString(out, "text");
        // "text" writes 8 length bytes and 5 data bytes. Cutting 2 leaves 3 data bytes, so
        // readBytes reaches the end early and readString reports failure.
        byte[] cut = Arrays.copyOf(out.toByteArray(), out.size() - 2);
        assertNull(StreamUtil.readString(new ByteArrayInputStream(cut), status));
        assertEquals(0, status.value);
    }
}
