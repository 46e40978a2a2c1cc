package c.c.b.b;

/**
 * Builds the 7z command lines that the archive tasks hand to P7ZipApi.
 */
public class a_2 {

    /**
     * The command that adds src to a new archive out of type format ("zip", "7z"), paths quoted
     * like ExtractTask's command, each quote in them written '\''.
     */
    public static String h(String src, String out, String format) {
        return String.format("7z a -t%s '%s' '%s'", format, out.replace("'", "'\\''"),
                src.replace("'", "'\\''"));
    }
}
