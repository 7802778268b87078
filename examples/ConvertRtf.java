import com.tf.writefilter.WriteFilterOptions;
import com.tf.writefilter.rtf.RTFReader;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Converts an RTF file to Word 2003 XML the way a host does: read, then getBytes.
 * Usage: java -cp target/classes examples/ConvertRtf.java in.rtf out.xml
 */
public class ConvertRtf {

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: ConvertRtf in.rtf out.xml");
            System.exit(2);
        }
        RTFReader reader = new RTFReader();
        reader.read(Files.readAllBytes(Paths.get(args[0])), args[0], new WriteFilterOptions());
        Files.write(Paths.get(args[1]), reader.getBytes());
    }
}
