/*
 * Exercises NewsWire end to end. A configured instance compiles two numbered message files into a
 * folder. A fresh instance uncompiles the newer file and prints its body, URL and font. A third
 * instance loads the saved state and prints the caption, compile path and count.
 */
import java.io.File;

import Dorvero.NewsWire.NewsWire;

/**
 * Compiles two messages into the folder given, reads the newer one back, then saves and loads the
 * whole state. Run after the build: java -cp target/classes examples/NewsWireExample.java OUTPUT_FOLDER
 */
public class NewsWireExample
{
    public static void main(String[] args) throws Exception {

        // With no argument, output goes to newswire-out under the working directory.
        String folder = args.length > 0 ? args[0] : "newswire-out";

        NewsWire news = new NewsWire();
        news.setCaption("Release notes");
        news.setBody("Version 2 is out.");
        news.setURL("https://example.com/news");
        news.getFont().setName("Arial");
        news.getFont().setSize(12);
        news.getFont().setBold(true);
        news.setCompilePath(folder);
        news.Compile();
        // The second call brings the compile count to 2, so the read below opens msg2.txt in the
        // same folder.
        news.Compile();

        NewsWire compiled = new NewsWire();
        compiled.Uncompile(folder + File.separator + "msg" + news.getCompileCount() + ".txt");
        System.out.println("body: " + compiled.getBody());
        System.out.println("url: " + compiled.getURL());
        System.out.println("font: " + compiled.getFont().getName() + " " + compiled.getFont().getSize()
                + (compiled.getFont().getBold() ? " bold" : ""));

        String state = folder + File.separator + "state.bin";
        news.SaveState(state);
        NewsWire loaded = new NewsWire();
        loaded.LoadState(state);
        System.out.println("caption: " + loaded.getCaption());
        System.out.println("compile path: " + loaded.getCompilePath());
        System.out.println("compile count: " + loaded.getCompileCount());
    }
}
